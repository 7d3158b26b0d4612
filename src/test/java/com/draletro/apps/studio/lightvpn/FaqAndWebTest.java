/*
 * Robolectric tests of the FAQ screen and the in-app web page screen. The FAQ list must show every
 * question in resource order, and opening one answer must close the one that was open. The web
 * screen must show the title and link from its intent, keep links inside its WebView and hide the
 * spinner once a page finishes. Both screens close through their back buttons.
 */
package com.draletro.apps.studio.lightvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draletro.apps.studio.lightvpn.view.activites.faq_activity;
import com.draletro.apps.studio.lightvpn.view.activites.loadingWebData;
import com.github.florent37.expansionpanel.ExpansionLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class FaqAndWebTest {
    @Test
    public void faqListsEveryQuestion() {
        // setupActivity takes the activity through create, start and resume, so the list is laid
        // out before it is read.
        faq_activity activity = Robolectric.setupActivity(faq_activity.class);
        String[] questions = activity.getResources().getStringArray(R.array.faq_questions);
        ViewGroup list = activity.recyclerView;
        // Rows map one to one onto faq_questions, in the same order.
        assertEquals(questions.length, list.getChildCount());
        for (int i = 0; i < questions.length; i++) {
            assertEquals(questions[i], ((TextView) list.getChildAt(i).findViewById(R.id.question_text)).getText().toString());
        }
    }

    static ExpansionLayout panel(ViewGroup list, int row) {
        return list.getChildAt(row).findViewById(R.id.expansionLayout);
    }

    @Test
    public void tappingAQuestionShowsItsAnswerAndClosesTheOthers() {
        faq_activity activity = Robolectric.setupActivity(faq_activity.class);
        String[] answers = activity.getResources().getStringArray(R.array.faq_answers);
        ViewGroup list = activity.recyclerView;
        assertEquals(View.GONE, panel(list, 0).getVisibility());
        ((View) list.getChildAt(0).findViewById(R.id.question_text).getParent()).performClick();
        // The click lands on the parent of the question text, not on the text itself, here and for
        // row 2.
        assertEquals(View.VISIBLE, panel(list, 0).getVisibility());
        assertEquals(answers[0], ((TextView) panel(list, 0).findViewById(R.id.answer_text)).getText().toString());
        ((View) list.getChildAt(2).findViewById(R.id.question_text).getParent()).performClick();
        assertEquals(View.VISIBLE, panel(list, 2).getVisibility());
        // Opening row 2 collapses row 0 again.
        assertEquals(View.GONE, panel(list, 0).getVisibility());
        activity.backButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void webPageShowsTitleAndLinkWithSpinnerUntilLoaded() {
        // The title comes from the "activityName" extra and the page address from "webLink".
        Intent intent = new Intent().putExtra("activityName", "Privacy policy").putExtra("webLink", "https://example.test/privacy");
        loadingWebData activity = Robolectric.buildActivity(loadingWebData.class, intent).setup().get();
        assertEquals("Privacy policy", activity.titleText.getText().toString());
        ShadowWebView web = shadowOf(activity.webView);
        assertEquals("https://example.test/privacy", web.getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        // Returning true means the screen handles the link itself, which it does by loading it in
        // the same WebView.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(activity.webView, "https://example.test/more"));
        assertEquals("https://example.test/more", web.getLastLoadedUrl());
        // Finishing the page swaps the spinner for the WebView.
        web.getWebViewClient().onPageFinished(activity.webView, "https://example.test/more");
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertEquals(View.VISIBLE, activity.webView.getVisibility());
        activity.webBackButton.performClick();
        assertTrue(activity.isFinishing());
    }
}
