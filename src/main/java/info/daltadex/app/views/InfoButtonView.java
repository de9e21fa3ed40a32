/*
 * Shows or hides a field's info button inside a row, depending on whether the LineField has a
 * non-empty HTML description, and passes its clicks to a listener. The button and its container
 * are looked up by id in the given view group, and if either is missing, binding does nothing.
 * With padding removal enabled, the padding container's right padding is set to 0 while the button
 * shows. It goes back to the value read at construction when the button is hidden.
 */
package info.daltadex.app.views;

import android.view.View;
import android.view.ViewGroup;

import info.daltadex.app.R;
import info.daltadex.app.models.LineField;

public class InfoButtonView {

    /**
     * Right padding given to the padding container while the button is visible.
     */
    private static final int PADDING_RIGHT_WITH_VISIBLE_BUTTON = 0;

    private View showInfoButton;
    private View showInfoButtonContainer;
    private View rightPaddingContainer;
    private int defaultPaddingRight;

    private boolean removePaddingRightWhenButtonIsVisible = true;

    public InfoButtonView(ViewGroup viewGroup) {
        showInfoButton = viewGroup.findViewById(R.id.show_info_button);
        showInfoButtonContainer = viewGroup.findViewById(R.id.show_info_button_container);
        // The flag still holds its initial true here, because the setter can only be called after
        // construction. So this branch always runs and the padding is always recorded from
        // viewGroup.
        if(removePaddingRightWhenButtonIsVisible){
             defaultPaddingRight = viewGroup.getPaddingRight();
            rightPaddingContainer = viewGroup;
        }
    }

    public InfoButtonView setRemovePaddingRightWhenButtonIsVisible(boolean removePaddingRightWhenButtonIsVisible) {
        this.removePaddingRightWhenButtonIsVisible = removePaddingRightWhenButtonIsVisible;
        return this;
    }

    /**
     * Changes which view gets its padding changed, but defaultPaddingRight still comes from the
     * constructor's view group, so hiding writes that value to this view.
     */
    public InfoButtonView setRightPaddingContainer(View rightPaddingContainer) {
        this.rightPaddingContainer = rightPaddingContainer;
        return this;
    }

    public void bindShowInfoButton(final LineField item, final InfoButtonViewListener infoButtonViewListener) {
        if(showInfoButton == null || showInfoButtonContainer == null){
            return;
        }

        boolean needsShowButton = needsShowButton(item);
        // Hiding also clears the click listener, so a reused row cannot report a previous item.
        if (!needsShowButton) {
            showInfoButtonContainer.setVisibility(View.GONE);
            showInfoButton.setOnClickListener(null);
            if (removePaddingRightWhenButtonIsVisible) {
                setPaddingRight(defaultPaddingRight);
            }
        } else {
            if (removePaddingRightWhenButtonIsVisible) {
                setPaddingRight(PADDING_RIGHT_WITH_VISIBLE_BUTTON);
            }
            showInfoButtonContainer.setVisibility(View.VISIBLE);
            showInfoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(infoButtonViewListener != null){
                        infoButtonViewListener.onShowInfoButtonClicked(item);
                    }
                }
            });
        }
    }

    /**
     * A null or "" description both mean no button.
     */
    private boolean needsShowButton(LineField item) {
        String description = item.getHtmlDescription();
        return description != null && !description.isEmpty();
    }

    private void setPaddingRight(int padding) {
        rightPaddingContainer.setPadding(
                rightPaddingContainer.getPaddingLeft(),
                rightPaddingContainer.getPaddingTop(),
                padding,
                rightPaddingContainer.getPaddingBottom()
        );
    }

    public interface InfoButtonViewListener {

        void onShowInfoButtonClicked(LineField item);

    }

}
