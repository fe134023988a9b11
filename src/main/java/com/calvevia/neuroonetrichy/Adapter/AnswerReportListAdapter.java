/*
 * Binds each answered question of a report to one row showing the question, the given answer and
 * the right answer. The list it is given is drawn as it stands; a caller that swaps or changes it
 * must call a notify method for the rows to update. The row layout comes from
 * answer_report_list_adapter.
 */
package com.calvevia.neuroonetrichy.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvevia.neuroonetrichy.API.Model.AnswerListModel;
import com.calvevia.neuroonetrichy.R;

import java.util.ArrayList;

public class AnswerReportListAdapter extends RecyclerView.Adapter<AnswerReportListAdapter.ViewHolder> {
    /**
     * Public so that a caller can replace the list directly. getItemCount reads it on every
     * layout, so it must not be null.
     */
    public ArrayList<AnswerListModel> answerListModels;
    Activity activity;

    public AnswerReportListAdapter(ArrayList<AnswerListModel> answerListModels, Activity activity) {

        this.answerListModels = answerListModels;
        this.activity = activity;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvQuestion, tvAnswer, tvRightAnswer;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvQuestion = itemView.findViewById(R.id.tvQuestion);
            tvAnswer = itemView.findViewById(R.id.tvAnswer);
            tvRightAnswer = itemView.findViewById(R.id.tvRightAnswer);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.answer_report_list_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each text is set from the model as it is, so a null field shows as an empty row text.
        holder.tvQuestion.setText(answerListModels.get(position).getQuestion());
        holder.tvAnswer.setText(answerListModels.get(position).getAnswer());
        holder.tvRightAnswer.setText(answerListModels.get(position).getRightAnswer());
    }

    @Override
    public int getItemCount() {
        // The row count is the list's size; an empty list draws no rows.
        return answerListModels.size();
    }
}
