/*
 * Loads one line field by id through the model and shows its HTML description, or a not-found
 * error when the model returns null. The model and id setters must run before the first view
 * attach, because that attach starts the load. The progress indicator stays up until the view
 * calls onDescriptionDrawn to say the HTML has been rendered.
 */
package info.daltadex.app.mvp.presenters;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;

import info.daltadex.app.models.LineField;
import info.daltadex.app.mvp.models.LineFieldsModel;
import info.daltadex.app.mvp.views.LineFieldDescriptionView;

@InjectViewState
public class LineFieldDescriptionPresenter extends MvpPresenter<LineFieldDescriptionView> {

    private LineFieldsModel lineFieldsModel;
    private int lineFieldId;
    private LineField lineField;

    public void setLineFieldsModel(LineFieldsModel lineFieldsModel) {
        this.lineFieldsModel = lineFieldsModel;
    }

    public void setLineFieldId(int lineFieldId) {
        this.lineFieldId = lineFieldId;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        getLineField();
    }

    private void getLineField() {
        getViewState().showProgress();
        lineFieldsModel.getLineField(lineFieldId, new LineFieldsModel.LineFieldListener() {
            @Override
            public void onSuccess(LineField lineField) {
                // A null line field from the model is how not-found is detected here.
                if (lineField != null) {
                    onLineFieldLoaded(lineField);
                } else {
                    onLineFieldNotFound();
                }
            }
        });
    }

    /**
     * The view calls this once the description is drawn. Content is shown here, not in
     * showHtmlDescription, so progress stays visible while rendering.
     */
    public void onDescriptionDrawn() {
        getViewState().showContent();
    }

    private void onLineFieldLoaded(LineField lineField) {
        setLineField(lineField);
        showHtmlDescription();
    }

    private void showHtmlDescription() {
        String html = lineField.getHtmlDescription();
        // A missing description becomes an empty string, so the view always receives a non-null
        // string.
        if (html == null) {
            html = "";
        }
        getViewState().showLineFieldDescription(html);
    }

    private void onLineFieldNotFound() {
        getViewState().showLineFieldNotFoundError();
    }

    private void setLineField(LineField lineField) {
        this.lineField = lineField;
    }
}
