package app.core;

/**
 * Step chaining a pipeline and a handler together. Created by {@link Pipeline#then(Handler)}.
 */
class ChainedStep implements Step {
  final Pipeline first;
  final Handler second;

  /**
   * then() has already rejected a null handler; neither reference is copied.
   */
  ChainedStep(Pipeline pipeline, Handler next) {
    first = pipeline;
    second = next;
  }
}
