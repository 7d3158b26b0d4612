package com.draletro.apps.studio.lightvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draletro.apps.studio.lightvpn.view.activites.faq_activity;
import com.github.florent37.expansionpanel.ExpansionLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FaqAndWebTest {
    @Test
    public void faqListsEveryQuestion() {
        faq_activity activity = Robolectric.setupActivity(faq_activity.class);
        String[] questions = activity.getResources().getStringArray(R.array.faq_questions);
        ViewGroup list = activity.recyclerView;
        assertEquals(questions.length, list.getChildCount());
        for (int i = 0; i < questions.length; i++) {
            assertEquals(questions[i], ((TextView) list.getChildAt(i).findViewById(R.id.question_text)).getText().toString());
        }
    }
}
