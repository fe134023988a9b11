/*
 * Shows a list of exam result records in a RecyclerView and opens AnswerReportActivity for the
 * tapped row. onCreateViewHolder inflates one row layout, ViewHolder looks up its nine text views
 * once, and onBindViewHolder fills them from the record at the bound position. A tap copies the
 * record's mobile, name, id, durations, date and answer counts into Intent extras and starts the
 * detail screen as the root of a new task.
 */
package com.calvevia.neuroonetrichy.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvevia.neuroonetrichy.API.Model.ExamReportListModel;
import com.calvevia.neuroonetrichy.Activity.AnswerReportActivity;
import com.calvevia.neuroonetrichy.R;

import java.util.ArrayList;

public class ExamReportListAdapter extends RecyclerView.Adapter<ExamReportListAdapter.ViewHolder> {
    /**
     * Stored by reference, not copied, so the caller's list and this adapter share the same rows,
     * and getItemCount reads its size on each call.
     */
    public ArrayList<ExamReportListModel> examReportListModels;
    /**
     * Serves as the context for the detail Intent and is also the activity that starts it.
     */
    Activity activity;

    public ExamReportListAdapter(ArrayList<ExamReportListModel> examReportListModels, Activity activity) {

        this.examReportListModels = examReportListModels;
        this.activity = activity;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvNameNumber, tvMobileNumber, tvExamNameDate, tvExamDuration, tvTakenDuration, tvTotalQuestion, tvCorrectAnswer, tvWrongAnswer, tvNotAnswer;

        /**
         * Finds each view once per inflated row, so binding, which runs again every time a row is
         * reused while scrolling, doesn't search the view tree.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvNameNumber = itemView.findViewById(R.id.tvNameNumber);
            tvMobileNumber = itemView.findViewById(R.id.tvMobileNumber);
            tvExamNameDate = itemView.findViewById(R.id.tvExamNameDate);
            tvExamDuration = itemView.findViewById(R.id.tvExamDuration);
            tvTakenDuration = itemView.findViewById(R.id.tvTakenDuration);
            tvTotalQuestion = itemView.findViewById(R.id.tvTotalQuestion);
            tvCorrectAnswer = itemView.findViewById(R.id.tvCorrectAnswer);
            tvWrongAnswer = itemView.findViewById(R.id.tvWrongAnswer);
            tvNotAnswer = itemView.findViewById(R.id.tvNotAnswer);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.exam_report_list_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Two fields share one view, joined by tab, pipe, tab: a user name U with exam number 12
        // shows as "U\t|\t12".
        holder.tvNameNumber.setText(examReportListModels.get(position).getUserName()+"\t|\t"+examReportListModels.get(position).getExamNo());
        holder.tvMobileNumber.setText(examReportListModels.get(position).getMobile());
        holder.tvExamNameDate.setText(examReportListModels.get(position).getExamName()+"\t|\t"+examReportListModels.get(position).getExamDate());
        holder.tvExamDuration.setText(examReportListModels.get(position).getActualDuration());
        holder.tvTakenDuration.setText(examReportListModels.get(position).getTakenDuration());
        holder.tvTotalQuestion.setText(examReportListModels.get(position).getNoofQuestions());
        holder.tvCorrectAnswer.setText(examReportListModels.get(position).getCorrectAnswerCount());
        holder.tvWrongAnswer.setText(examReportListModels.get(position).getWrongAnsweredCount());
        holder.tvNotAnswer.setText(examReportListModels.get(position).getNotAnsweredCount());

        // A new listener is set on every bind, replacing the one left over from the record this
        // row showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(activity, AnswerReportActivity.class);
                // The position is read at tap time rather than captured at bind time, so the
                // extras come from the record the row holds now, even if items moved after
                // binding.
                intent.putExtra("mobile", examReportListModels.get(holder.getAdapterPosition()).getMobile());
                intent.putExtra("name", examReportListModels.get(holder.getAdapterPosition()).getUserName());
                intent.putExtra("testid", examReportListModels.get(holder.getAdapterPosition()).getId());
                intent.putExtra("actualduration", examReportListModels.get(holder.getAdapterPosition()).getActualDuration());
                intent.putExtra("takenduration", examReportListModels.get(holder.getAdapterPosition()).getTakenDuration());
                intent.putExtra("examdate", examReportListModels.get(holder.getAdapterPosition()).getExamDate());
                intent.putExtra("correctanswer", examReportListModels.get(holder.getAdapterPosition()).getCorrectAnswerCount());
                intent.putExtra("wronganswer", examReportListModels.get(holder.getAdapterPosition()).getWrongAnsweredCount());
                intent.putExtra("notanswer", examReportListModels.get(holder.getAdapterPosition()).getNotAnsweredCount());
                // CLEAR_TASK with NEW_TASK ends the current task, including the activity hosting
                // this list, so AnswerReportActivity becomes the only screen and Back leaves it
                // rather than returning here.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return examReportListModels.size();
    }
}
