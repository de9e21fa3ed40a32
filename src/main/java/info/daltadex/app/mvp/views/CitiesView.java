package info.daltadex.app.mvp.views;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

import info.daltadex.app.models.City;

import java.util.List;

/**
 * Cities list view; setData is queued with AddToEndSingleStrategy, so a reattached view gets only
 * the newest list.
 */
public interface CitiesView extends ListView {

  /**
   * Устанавливает данные для отображения.
   *
   * @param data Данные для отображения
   */
  @StateStrategyType(AddToEndSingleStrategy.class)
  void setData(List<City> data);
}
