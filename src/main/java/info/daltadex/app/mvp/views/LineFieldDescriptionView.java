package info.daltadex.app.mvp.views;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

/**
 * Интерфейс от презентера к вью.
 * Аннотацию StateStrategyType можно указывать как над методами
 * так и над самим интерфейсом.
 */
public interface LineFieldDescriptionView extends WebViewView {

  /**
   * Отображает описание поля.
   *
   * @param description Описание поля
   */
  @StateStrategyType(AddToEndSingleStrategy.class)
  void showLineFieldDescription(String description);

  /**
   * Отображает сообщение об ошибке, если поле не найдено.
   */
  @StateStrategyType(OneExecutionStateStrategy.class)
  void showLineFieldNotFoundError();
}
