package app.core;

import java.util.Objects;

/**
 * Handler pipeline. Pipelines are immutable, so the methods of this class will never mutate the original pipeline,
 * instead returning a new instance each time.
 */
public class Pipeline {

  static final runtime.Config defaultConfig = runtime.Defaults.instance().config();
  static runtime.StepRunner defaultRunner = runtime.Defaults.instance().runner();
  /**
   * Pipeline wrapping a step that does nothing.
   */
  static final Pipeline noopPipeline = wrap(new NoopStep());
  static final Pipeline emptyPipeline = wrap(new SentinelStep());

  final private Step step;

  protected Pipeline(Step s) {
    // Stores whatever the runner returns for s, which need not be s itself.
    step = defaultRunner.prepare(s);
  }

  /**
   * NPE is unchecked, so wrap can throw it without declaring anything; the cause carries the real
   * failure.
   */
  static NullPointerException wrapAsNpe(Throwable t) {
    NullPointerException npe = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
    npe.initCause(t);
    return npe;
  }

  /**
   * Wrap a step, creating a pipeline.
   *
   * @param step
   *          The step to wrap.
   * @return A new pipeline, wrapping the specified step.
   */
  public static Pipeline wrap(Step step) {
    checkNotNull(step);
    try {
      return new Pipeline(step);
    } catch (NullPointerException npe) { // don't swallow explicit NPEs
      throw npe;
    } catch (Throwable t) {
      defaultConfig.onError(t);
      throw wrapAsNpe(t);
    }
  }

  /**
   * Attach the specified handler to this pipeline, producing a new pipeline.
   *
   * @param wrapped
   *          The handler to configure this pipeline to execute.
   * @return A new pipeline, equivalent to this pipeline but with the specified handler bound to it.
   */
  public final Pipeline then(Handler wrapped) {
    checkNotNull(wrapped);
    // This pipeline stays unchanged; the new one holds it as its first stage.
    return wrap(new ChainedStep(this, wrapped));
  }

  static <T> T checkNotNull(T ref) {
    return Objects.requireNonNull(ref);
  }
}
