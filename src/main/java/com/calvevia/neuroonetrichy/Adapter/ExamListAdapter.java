/*
 * Draws each exam as a row showing its name, number, duration and question count, and sends a tap
 * on a row back to ExamListActivity.callStartTestAPI with that row's exam. ExamListActivity owns
 * the list reference and replaces it when a reply arrives, so the adapter always reads the list it
 * holds at that moment.
 */
package com.calvevia.neuroonetrichy.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvevia.neuroonetrichy.API.Model.ExamListModel;
import com.calvevia.neuroonetrichy.Activity.ExamListActivity;
import com.calvevia.neuroonetrichy.R;

import java.util.ArrayList;

public class ExamListAdapter extends RecyclerView.Adapter<ExamListAdapter.ViewHolder> {
    public ArrayList<ExamListModel> examListModels;
    /**
     * A concrete ExamListActivity is required rather than a plain Activity, because the tap
     * handler calls its callStartTestAPI method.
     */
    ExamListActivity activity;

    public ExamListAdapter(ArrayList<ExamListModel> examListModels, ExamListActivity activity) {

        this.examListModels = examListModels;
        this.activity = activity;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvExamName, tvExamNo, tvExamDuration, tvTotalQuestion;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvExamName = itemView.findViewById(R.id.tvExamName);
            tvExamNo = itemView.findViewById(R.id.tvExamNo);
            tvExamDuration = itemView.findViewById(R.id.tvExamDuration);
            tvTotalQuestion = itemView.findViewById(R.id.tvTotalQuestion);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.exam_list_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvExamName.setText(examListModels.get(position).getExamname());
        holder.tvExamNo.setText(examListModels.get(position).getExamno());
        // The duration is followed by a tab and the word minutes, so 30 shows as "30", a tab, then
        // "minutes".
        holder.tvExamDuration.setText(examListModels.get(position).getDuration() + "\tminutes");
        // The count is set as text; as a string it is not taken for a resource id the way an int
        // would be.
        holder.tvTotalQuestion.setText(examListModels.get(position).getNoofquestions());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The holder's current position is read at tap time rather than using the captured
                // position, so a row reused after the list changed still starts the exam it now
                // shows.
                activity.callStartTestAPI(examListModels.get(holder.getAdapterPosition()));
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count is the list's size; an empty list draws no rows.
        return examListModels.size();
    }
}
