package info.daltadex.app.mvp.views;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

import info.daltadex.app.models.Message;
import info.daltadex.app.models.Session;

import java.util.List;

/**
 * Интерфейс от презентера к вью для сообщений.
 */
public interface MessagesView extends ListView {

  /**
   * Устанавливает данные для отображения.
   *
   * @param data Данные для отображения
   */
  @StateStrategyType(AddToEndSingleStrategy.class)
  void showMessages(List<Message> data);

  /**
   * Добавляет данные к отображаемым.
   *
   * @param messages Добавляемые данные
   */
  @StateStrategyType(OneExecutionStateStrategy.class)
  void addMessages(List<Message> messages);

  /**
   * Показывает или прячет дополнительное сообщение о загрузке данных.
   *
   * @param visibility Признак видимости дополнительного сообщения загрузки данных
   */
  @StateStrategyType(AddToEndSingleStrategy.class)
  void setPageLoadingVisibility(boolean visibility);

  /**
   * Отображает сессию.
   *
   * @param session Сессия
   */
  @StateStrategyType(OneExecutionStateStrategy.class)
  void showSession(Session session);
}
