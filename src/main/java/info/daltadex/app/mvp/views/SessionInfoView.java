/*
 * Declares the screen calls a presenter makes for session info, with each @StateStrategyType
 * choosing how SessionInfoView$$State queues the call for replay to views that attach later.
 */
package info.daltadex.app.mvp.views;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

import info.daltadex.app.models.LineField;

import java.util.List;

public interface SessionInfoView extends ListView {

  @StateStrategyType(value = AddToEndSingleStrategy.class)
  void setData(List<LineField> fields);

  @StateStrategyType(value = AddToEndSingleStrategy.class)
  void setVisibilityButtons(boolean state);

  @StateStrategyType(value = AddToEndSingleStrategy.class)
  void setEnableNext(boolean state);

  @StateStrategyType(value = AddToEndSingleStrategy.class)
  void setEnablePreview(boolean state);

  @StateStrategyType(value = AddToEndSingleStrategy.class)
  void showCount(String count);

  @StateStrategyType(value = AddToEndSingleStrategy.class)
  void showObjectName(String name);

  /**
   * Marked one-execution so a field description is delivered a single time rather than reappearing
   * whenever a view reattaches.
   */
  @StateStrategyType(value = OneExecutionStateStrategy.class)
  void showFieldDescription(LineField field);

}
