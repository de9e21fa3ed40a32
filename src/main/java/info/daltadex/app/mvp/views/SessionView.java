/*
 * Lists the screen calls a session presenter makes, with each @StateStrategyType choosing whether
 * SessionView$$State keeps the call as state for later views or delivers it once.
 */
package info.daltadex.app.mvp.views;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

import info.daltadex.app.models.LineField;

import java.util.List;

public interface SessionView extends ListView {

  @StateStrategyType(value = AddToEndSingleStrategy.class)
  void setData(List<LineField> fields);

  /**
   * finishSession is kept as state rather than one-shot, so it is replayed to any view that
   * attaches afterwards.
   */
  @StateStrategyType(value = AddToEndSingleStrategy.class)
  void finishSession();

  @StateStrategyType(value = AddToEndSingleStrategy.class)
  void showCount(Long count);

  @StateStrategyType(value = AddToEndSingleStrategy.class)
  void showObjectName(String name);

  @StateStrategyType(value = AddToEndSingleStrategy.class)
  void validate(boolean state);

  @StateStrategyType(value = OneExecutionStateStrategy.class)
  void fastLocation();

  @StateStrategyType(value = OneExecutionStateStrategy.class)
  void updateField(LineField field);

  /**
   * Takes a boolean but is one-shot: each focus change is delivered once rather than restored on
   * reattach.
   */
  @StateStrategyType(value = OneExecutionStateStrategy.class)
  void setFocusState(boolean state);

  /**
   * The field id goes through unchanged to the view.
   */
  @StateStrategyType(value = OneExecutionStateStrategy.class)
  void showScan(int id);

  @StateStrategyType(value = AddToEndSingleStrategy.class)
  void setVisibilityTaskInfo(boolean state);

  @StateStrategyType(value = OneExecutionStateStrategy.class)
  void showAttention();

  @StateStrategyType(value = OneExecutionStateStrategy.class)
  void showCloseSessionWarning();

  /**
   * closeScreen runs once per call; it is not replayed after it has reached a view.
   */
  @StateStrategyType(value = OneExecutionStateStrategy.class)
  void closeScreen();

  /**
   * Only the newest list of usage description ids is kept for replay.
   */
  @StateStrategyType(value = AddToEndSingleStrategy.class)
  void showUsageDescriptions(List<Integer> usageDescriptions);

  @StateStrategyType(value = OneExecutionStateStrategy.class)
  void showFieldDescription(LineField field);

}
