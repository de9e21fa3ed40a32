/*
 * Binds one task card. The card shows a numbered title, an optional city, object types and
 * objects, the done count, the deadline and a description. Each optional section is hidden with
 * GONE when its data is null or empty. Colours reflect whether the task is completed and whether
 * it is overdue, and a tap reports the task's id.
 */
package info.daltadex.app.view_holders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import info.daltadex.app.R;
import info.daltadex.app.database.DatabaseHelper;
import info.daltadex.app.helpers.DateHelper;
import info.daltadex.app.helpers.ResourcesHelper;
import info.daltadex.app.helpers.ViewHelper;
import info.daltadex.app.models.Task;

public class TaskViewHolder extends RecyclerView.ViewHolder {

    private TextView name;
    private TextView countDone;
    private TextView deadline;
    private TextView description;
    private TextView cities;
    private View citiesView;
    private TextView types;
    private View typesView;
    private TextView objects;
    private View objectView;

    public TaskViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(ViewHelper.createView(inflater, parent, R.layout.item_task));
        this.name = itemView.findViewById(R.id.name);
        this.countDone = itemView.findViewById(R.id.count_done);
        this.deadline = itemView.findViewById(R.id.deadline);
        this.description = itemView.findViewById(R.id.description);
        this.cities = itemView.findViewById(R.id.cities);
        this.citiesView = itemView.findViewById(R.id.cities_view);
        this.types = itemView.findViewById(R.id.types);
        this.typesView = itemView.findViewById(R.id.types_view);
        this.objects = itemView.findViewById(R.id.objects);
        this.objectView = itemView.findViewById(R.id.objects_view);

    }

    public void bind(final Task task, final OnAction onAction) {
        // The title is a localized word for "task" followed by "№" and the id, so task 12 reads as
        // that word plus " №12".
        this.name.setText(ResourcesHelper.getText(R.string.task) + " №" + task.getId());

        // The city name is looked up in the database from inside bind, and a null result hides the
        // whole city section.
        String cityName = DatabaseHelper.getCityName(task.getCity_id());
        this.cities.setText(cityName);
        this.citiesView.setVisibility(cityName != null ? View.VISIBLE : View.GONE);
        this.types.setText(DateHelper.getTypes(task.getObject_type_ids()));
        // The types section is shown only when the id list exists and is not empty. The text
        // itself is built from the ids by DateHelper.
        this.typesView.setVisibility(task.getObject_type_ids() != null && !task.getObject_type_ids().isEmpty() ? View.VISIBLE : View.GONE);
        this.objects.setText(DateHelper.getObjects(task.getObject_ids()));
        this.objectView.setVisibility(task.getObject_ids() != null && !task.getObject_ids().isEmpty() ? View.VISIBLE : View.GONE);

        // The label shows the done count and the to-do count, as in "Выполнено: 2 из 5".
        this.countDone.setText("Выполнено: " + task.getDone_count() + " из " + task.getTo_do_count());
        // Incomplete tasks get the yellow colour and completed tasks get the green colour.
        this.countDone.setTextColor(ResourcesHelper.getColor(!task.getCompleted() ? R.color.yellow_ffbf00 : R.color.green_339966));

        // The deadline is compared in seconds. The current time is divided by 1000 before the
        // comparison, and a deadline equal to the current second is not yet overdue.
        boolean isOverDue = (System.currentTimeMillis() / 1000) > task.getDeadline_date();
        // The deadline row is shown only for tasks that are not completed. The text and colour
        // below are still set for completed tasks.
        this.deadline.setVisibility(!task.getCompleted() ? View.VISIBLE : View.GONE);
        // Overdue tasks show the fixed word "просрочено" instead of the time remaining from
        // DateHelper.
        this.deadline.setText(isOverDue
                ? "просрочено"
                : DateHelper.getDeadlineLast(task.getDeadline_date()));

        // Overdue deadlines are shown in red, and others in dark grey.
        this.deadline.setTextColor(ResourcesHelper.getColor(isOverDue ? R.color.red_f23030 : R.color.black_4d));

        // The description is hidden when it is null or empty, so no blank line is left in the
        // card.
        this.description.setVisibility(task.getDescription() != null && !task.getDescription().isEmpty() ? View.VISIBLE : View.GONE);
        this.description.setText(task.getDescription());

        this.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onAction != null) {
                    onAction.onClick(task.getId());
                }
            }

        });

    }

    public interface OnAction {
        void onClick(int id);
    }

}
