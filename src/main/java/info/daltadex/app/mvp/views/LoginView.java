package info.daltadex.app.mvp.views;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

import info.daltadex.app.app.AppView;

/**
 * Интерфейс от презентера к вью для аутентификации.
 */
public interface LoginView extends AppView {

  /**
   * Показывает или скрывает диалог проверки и обработки пользовательских данных.
   *
   * @param state Признак видимости диалога проверки и обработки пользовательских данных
   */
  @StateStrategyType(AddToEndSingleStrategy.class)
  void setVisibilityProgressDialog(boolean state);

  /**
   * Сообщает об успешной аутентификации.
   */
  @StateStrategyType(AddToEndSingleStrategy.class)
  void successAuth();

  /**
   * Включает или выключает отправку пользовательских данных.
   *
   * @param isEnableSend Если true - отправка разрешена, в противном случае запрещена
   */
  @StateStrategyType(AddToEndSingleStrategy.class)
  void setEnableSend(boolean isEnableSend);

  /**
   * Устанавливает состояние таймера.
   *
   * @param isTimerRun Признак работы таймера
   * @param value      Значение таймера в миллисекундах
   */
  @StateStrategyType(AddToEndSingleStrategy.class)
  void setTimerState(boolean isTimerRun, long value);
}
