package info.daltadex.app.mvp.views;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

import info.daltadex.app.app.AppView;

/**
 * Интерфейс от презентера к вью для списков.
 */
public interface ListView extends AppView {

  /**
   * Показывает или прячет сообщение о загрузке данных.
   *
   * @param state Признак видимости сообщения о загрузке
   */
  @StateStrategyType(AddToEndSingleStrategy.class)
  void setVisibilityLoading(boolean state);

  /**
   * Показывает данные или сообщение о пустом списке.
   *
   * @param isVisibleData Признак видимости данных или сообщения о пустом списке
   */
  @StateStrategyType(AddToEndSingleStrategy.class)
  void setVisibilityContent(boolean isVisibleData);
}
