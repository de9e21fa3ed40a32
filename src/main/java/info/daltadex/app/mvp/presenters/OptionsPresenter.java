/*
 * Shows a selectable list of options parsed from a JSON string, and marks as done the option whose
 * text equals the current value. If the current value matches no listed option, it is added as a
 * custom entry with id -1 and marked done. addCustomOption creates that single entry or rewrites
 * its text. The title and the custom-value switch reach the view on first attach.
 */
package info.daltadex.app.mvp.presenters;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import info.daltadex.app.models.Option;
import info.daltadex.app.mvp.views.SelectView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

@InjectViewState
public class OptionsPresenter extends MvpPresenter<SelectView> {

    private List<Option> data;
    private Integer fieldId;
    private String option;
    private String title;
    private boolean addCustomValue;

    public OptionsPresenter(String data, int fieldId, String option, String title, boolean addCustomValue) {
        this.data = getObjectFromGson(data);
        this.fieldId = fieldId;
        this.option = option;
        this.title = title;
        this.addCustomValue = addCustomValue;
        updateData();
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        getViewState().setVisibilityAddCustomValue(addCustomValue);
        showData();
    }

    private void updateData() {
        if (data != null) {
            boolean hasSelection = false;
            for (Option item : data) {
                // Matching uses exact, case-sensitive text, so the value Red does not select an
                // option red.
                boolean isDone = item != null && option != null && option.equals(item.getOption());
                item.setDone(isDone);
                if (isDone) {
                    hasSelection = true;
                }
            }
            // Example: options [A, B] with current value C become [A, B, C], with C marked done. A
            // null or empty value adds nothing.
            if (!hasSelection && option != null && !option.isEmpty()) {
                Option customOption = createCustomOption(option);
                customOption.setDone(true);
                data.add(customOption);
            }
        }
    }

    private ArrayList<Option> getObjectFromGson(final String data) {
        Gson gson = new Gson();
        Type type = new TypeToken<List<Option>>() {}.getType();
        // Gson returns null for null or empty input, which leaves data null so that updateData
        // skips its loop.
        return gson.fromJson(data, type);
    }

    private void showData() {
        getViewState().setTitleActivity(title);
        getViewState().setVisibilityContent(true);
        getViewState().setVisibilityLoading(false);
        getViewState().setData(data);
    }

    public int getFieldId() {
        return fieldId;
    }

    private Option createCustomOption(String customValue) {
        Option option = new Option();
        option.setOption(customValue);
        option.setDone(false);
        option.setId(-1);
        return option;
    }

    private Option findCustomOption() {
        for (Option option : data) {
            // Any negative id marks the custom entry, and the first such option found is returned.
            if (option.getId() < 0) {
                return option;
            }
        }
        return null;
    }

    public void addCustomOption(String customValue) {
        Option customOption = findCustomOption();

        if (customOption == null) {
            customOption = createCustomOption(customValue);
            data.add(customOption);
        } else {
            customOption.setOption(customValue);
        }

        // A newly typed custom value is shown unselected, even when it replaces the entry that was
        // marked done before.
        customOption.setDone(false);

        showData();
    }
}
