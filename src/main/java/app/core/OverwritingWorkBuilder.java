/*
 * Builds a WorkRequest whose work spec records OverwritingInputMerger as its input merger. The
 * nested builder sets that merger when it is created, and buildInternal passes the builder's id,
 * work spec and tags to the request.
 */
package app.core;

import androidx.work.OverwritingInputMerger;

public final class OverwritingWorkBuilder extends WorkRequest {

   public OverwritingWorkBuilder(OverwritingWorkBuilder.Builder builder) {
      super(builder.id, builder.workSpec, builder.tags);
   }

   public static final class Builder extends WorkRequest.WorkRequestBuilder {

      public Builder(Class workerClass) {
         super(workerClass);
         // Set OverwritingInputMerger class name to WorkSpec
         this.workSpec.inputMerger = OverwritingInputMerger.class.getName();
      }

      @Override
      public WorkRequest.WorkRequestBuilder self() {
         return this;
      }

      @Override
      public WorkRequest buildInternal() {
         return new OverwritingWorkBuilder(this);
      }
   }
}
