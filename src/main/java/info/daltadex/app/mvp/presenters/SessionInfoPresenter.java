/*
 * Shows the lines of one session one SessionLine at a time, as pages of fields. On the first view
 * attach it loads all lines for the id, renders the line at position 0 and asks for the object
 * name. next and back move position within the list and render again. Each render rebuilds lines
 * from the current SessionLine's field values, then sorts and enriches them through
 * LineFieldsModel. It then pushes the list, the button states and the counter to the view.
 */
package info.daltadex.app.mvp.presenters;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

import info.daltadex.app.database.DatabaseHelper;
import info.daltadex.app.models.LineField;
import info.daltadex.app.models.Session;
import info.daltadex.app.models.SessionLine;
import info.daltadex.app.models.Template;
import info.daltadex.app.models.ValueField;
import info.daltadex.app.mvp.models.LineFieldsModel;
import info.daltadex.app.mvp.models.SessionModel;
import info.daltadex.app.mvp.views.SessionInfoView;
import info.daltadex.app.sort.LineFieldComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@InjectViewState
public class SessionInfoPresenter extends MvpPresenter<SessionInfoView> {

    private String id;
    private LineFieldsModel lineFieldsModel;
    private SessionModel sessionModel;
    /**
     * Loaded once, on the first attach; position indexes into this list.
     */
    private List<SessionLine> items;
    private int position = 0;
    private List<LineField> lines;

    public void setId(String id) {
        this.id = id;
    }

    public void setLineFieldsModel(LineFieldsModel lineFieldsModel) {
        this.lineFieldsModel = lineFieldsModel;
    }

    public void setSessionModel(SessionModel sessionModel) {
        this.sessionModel = sessionModel;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();

        // setId, setSessionModel and setLineFieldsModel must all have been called before the view
        // first attaches.
        items = sessionModel.getSessionLines(id);

        showSessionItem(position);
        showObjectName();
    }

    public void next() {
        // Stops at the last index: with 3 items and position 2, the call does nothing.
        if ((position + 1) < items.size()) {
            position += 1;
            showSessionItem(position);
        }
    }

    public void back() {
        if ((position - 1) >= 0) {
            position -= 1;
            showSessionItem(position);
        }
    }

    private void setStateButtons() {
        getViewState().setVisibilityButtons(items.size() > 1);
        // With 3 items, position 2 disables next and position 0 disables the backward button; with
        // a single item the buttons are hidden.
        getViewState().setEnableNext(position != items.size() - 1);
        getViewState().setEnablePreview(position != 0);
    }

    /**
     * With an empty list nothing is pushed to the view, so the content and loading visibility are
     * left unchanged.
     */
    private void showSessionItem(int position) {
        if (position < items.size()) {
            generationLines();
            setStateButtons();
            updateCount();
            getViewState().setData(lines);
            getViewState().setVisibilityContent(true);
            getViewState().setVisibilityLoading(false);
        }
    }

    private void generationLines() {
        ArrayList<ValueField> fields = new ArrayList<>(items.get(position).getDynamic_field_values());

        this.lines = new ArrayList<>();

        for (ValueField field : fields) {
            LineField lineField = new LineField();
            lineField.setId(field.getId());
            lineField.setValue(field.getValue());
            lineField.setName(field.getName());
            lineField.setFieldConditions(field.getFieldConditions());
            String type = field.getField_type();
            lineField.setField_type(type);
            // A geolocation field counts as found only when its value is non-null and non-empty.
            if (type.equals(Template.GEOLOCATION_FIELD)) {
                lineField.setLocationStateType(field.getValue() != null && !field.getValue().isEmpty() ? "found" : "notFound");
            }
            lineField.setValueForScreen(field.getValueForScreen());
            lines.add(lineField);
            Collections.sort(lines, new LineFieldComparator());
        }

        // Runs after the whole list is built, so descriptions and visibility rules apply to every
        // line.
        lineFieldsModel.fillHtmlDescriptionsFromCache(lines);
        lineFieldsModel.setVisibilityField(lines, lines);
    }

    public void updateCount() {
        // Shown one-based, so position 0 of 3 items reads 1/3.
        getViewState().showCount(String.valueOf(position + 1) + "/" + items.size());
    }

    public void onShowInfoButtonClicked(LineField field) {
        getViewState().showFieldDescription(field);
    }

    private void showObjectName() {
        sessionModel.getSession(id, new SessionModel.GetSessionCallback() {
            @Override
            public void onSuccess(Session session) {
                String objectName;
                // Uses the stored object's name when the session has a task object id; otherwise
                // it uses the name recorded for an unrecognized object.
                if (session.getTask_object_id() != null) {
                    objectName = DatabaseHelper.getObjectsName(session.getTask_object_id());
                } else {
                    objectName = session.getUnrecognized_object_name();
                }
                getViewState().showObjectName(objectName);
            }
        });
    }
}
