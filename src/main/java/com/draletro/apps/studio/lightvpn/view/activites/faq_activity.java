/*
 * Activity that lists FAQ entries as expandable panels. onCreate reads the question and answer
 * string arrays into static fields, and the static FaqAdapter reads them when binding, so they
 * must be set before the list is laid out. Each bound row shows the question and answer at its
 * position, and its ExpansionLayout is added to the adapter's ExpansionLayoutGroup, which also
 * passes the group's listener to it when one is set.
 */
package com.draletro.apps.studio.lightvpn.view.activites;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.florent37.expansionpanel.ExpansionLayout;
import com.draletro.apps.studio.lightvpn.R;

import clicks.CloseClickListener;
import ui.BaseActivity;
import expansion.ExpansionLayoutGroup;

import java.util.ArrayList;

public class faq_activity extends BaseActivity {

    public RecyclerView recyclerView;
    public ImageView    backButton;

    /**
     * Static so the static nested adapter can read them without a reference to the activity;
     * entries at the same index form one question and answer pair.
     */
    public static String[] questions;
    public static String[] answers;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);

        backButton    = findViewById(R.id.faq_back_button);
        recyclerView  = findViewById(R.id.recyclerView);
        questions = getResources().getStringArray(R.array.faq_questions);
        answers = getResources().getStringArray(R.array.faq_answers);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        FaqAdapter adapter = new FaqAdapter();
        recyclerView.setAdapter(adapter);

        backButton.setOnClickListener(new CloseClickListener(2, this));

        ArrayList arrayList = new ArrayList<>();

        // The item list gets 30 placeholder objects, while the row count comes from
        // questions.length.
        for (int i = 0; i < 30; i++) {
            Object item = new Object();

            arrayList.add(item);
        }
        adapter.items.addAll(arrayList);
        adapter.notifyDataSetChanged();
    }

    public final static class FaqAdapter extends RecyclerView.Adapter {

        public final ArrayList items = new ArrayList();
        /**
         * Every bound panel is added to this group's layouts.
         */
        public final ExpansionLayoutGroup expansionLayoutGroup = new ExpansionLayoutGroup();

        public FaqAdapter() {
            expansionLayoutGroup.enabled = true;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(
                ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.expansion_panel_recycler_cell, parent, false);
            return new FaqViewHolder(view);
        }

        @Override
        public final void onBindViewHolder(
                RecyclerView.ViewHolder holder, int position) {
            FaqViewHolder myHolder = (FaqViewHolder) holder;
            items.get(position);

            myHolder.expansionLayout.y(false);


            // answers must have at least as many entries as questions, since both arrays are read
            // at the same position.
            String question = questions[position];
            String answer = answers[position];

            myHolder.questionText.setText(question);
            myHolder.answerText.setText(answer);

            expansionLayoutGroup.layouts.add(myHolder.expansionLayout);
            ExpansionLayout.b_2 listener = expansionLayoutGroup.listener;
            // The listener is added only when absent, so a holder bound again does not get it
            // twice.
            if (listener != null) {
                ExpansionLayout expansionLayout = myHolder.expansionLayout;
                if (!expansionLayout.F.contains(listener)) {
                    expansionLayout.F.add(listener);
                }
            } else {
                myHolder.expansionLayout.getClass();
            }
        }

        @Override
        public final int getItemCount() {
            // One row per question string.
            return questions.length;
        }

        /**
         * Looks up the panel and its two text views once per created row, so binding only sets
         * text.
         */
        public static final class FaqViewHolder
                extends RecyclerView.ViewHolder {
            public ExpansionLayout expansionLayout;
            public TextView questionText;
            public TextView answerText;

            public FaqViewHolder(View itemView) {
                super(itemView);

                expansionLayout = itemView.findViewById(R.id.expansionLayout);
                questionText = itemView.findViewById(R.id.question_text);
                answerText = itemView.findViewById(R.id.answer_text);
            }
        }
    }
}
