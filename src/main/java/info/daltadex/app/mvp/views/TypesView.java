/*
 * Declares the object-type view's data call. Only the newest list is kept for replay to a
 * returning view.
 */
package info.daltadex.app.mvp.views;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

import info.daltadex.app.models.ObjectType;

import java.util.List;

public interface TypesView extends ListView {

    @StateStrategyType(value = AddToEndSingleStrategy.class)
    void setData(List<ObjectType> data);

}
