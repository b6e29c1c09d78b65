/*
 * Holds the string forms of Mode.REDUCE and Mode.PRODUCE, which serve as component names, logger
 * names and the reducing thread's name.
 */
package app.bravilin;

import app.flow2.Mode;

public final class ActionNames {
   public static final String produceAction;
   public static final String reduceAction;

   static {
      reduceAction = Mode.REDUCE.toString();
      produceAction = Mode.PRODUCE.toString();
   }

   public static final String getReduceAction() {
      return reduceAction;
   }
}
