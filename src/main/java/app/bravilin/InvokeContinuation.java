/*
 * Continuation for the suspending invoke of Produce. On resume it stores the result, sets the sign
 * bit of label and calls producer.invoke again with null arguments and itself, so that method can
 * resume from the saved label.
 */
package app.bravilin;

import app.flow.Flow;
import app.flow2.Context2;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "io.renbeza.sdk.internal.bravilin.Produce", f = "BraviLinProducer.kt", l = 288, m = "invoke$sdk_minified")
public final class InvokeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public int label;
   public Object result;
   public String key;
   public final Produce<Context2,Flow> producer;

   public InvokeContinuation(Produce<Context2,Flow> produce, kotlin.coroutines.Continuation<? super InvokeContinuation> continuation) {
      super((kotlin.coroutines.Continuation) continuation);
      this.producer = produce;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      this.label |= Integer.MIN_VALUE;
      return producer.invoke(null, null, this);
   }
}
