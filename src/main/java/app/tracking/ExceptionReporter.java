/*
 * Handles uncaught exceptions by sending a fatal exception hit through the given tracker, flushing
 * through Analytics, then passing the exception to the handler it replaced. The constructor
 * rejects a null tracker or context, logs the original handler's class name or "null", and starts
 * with a DefaultExceptionParser over an empty list.
 */
package app.tracking;

import android.content.Context;

import com.google.android.gms.internal.gtm.zzfa;

import java.util.ArrayList;

public class ExceptionReporter
        implements Thread.UncaughtExceptionHandler {
  private ExceptionParser exceptionParser;
  private final Tracker tracker;
  private final Thread.UncaughtExceptionHandler originalHandler;
  private Analytics analytics;
  private final Context applicationContext;

  public ExceptionReporter(Tracker tracker, Thread.UncaughtExceptionHandler originalHandler, Context context) {
    if (tracker == null) {
      throw new NullPointerException("tracker cannot be null");
    }
    if (context == null) {
      throw new NullPointerException("context cannot be null");
    }
    this.originalHandler = originalHandler;
    this.tracker = tracker;
    this.exceptionParser = new DefaultExceptionParser(context, new ArrayList<String>());
    // The application context is kept and later used to look up the Analytics instance.
    this.applicationContext = context.getApplicationContext();
    String valueOf = String.valueOf(originalHandler == null ? "null" : originalHandler.getClass().getName());
    zzfa.zzd(valueOf.length() != 0 ? "ExceptionReporter created, original handler is " + valueOf : new String("ExceptionReporter created, original handler is "));
  }

  @Override
  public void uncaughtException(Thread t, Throwable e) {
    String desc;
    String name;
    // A null thread gives a null thread name, which the parser interface allows.
    if (this.exceptionParser != null) {
      if (t != null)
        name = t.getName();
      else
        name = null;

      desc = this.exceptionParser.getDescription(name, e);
    } else {
      desc = "UncaughtException";
    }
    String valueOf = String.valueOf(desc);
    zzfa.zzd(valueOf.length() != 0 ? "Reporting uncaught exception: " + valueOf : new String("Reporting uncaught exception: "));

    // The hit is sent before the flush below, so the flush covers it.
    this.tracker.send(new ExceptionBuilder().setDescription(desc)
            .setFatal(true).build());


    // Analytics is looked up on the first crash and cached for later ones.
    if (this.analytics == null) {
      this.analytics = Analytics.getInstance(this.applicationContext);
    }
    Analytics analytics = this.analytics;
    analytics.flush();
    analytics.getCore()
            .zzf().zzn();

    // With no original handler, handling ends after reporting.
    if (this.originalHandler != null) {
      zzfa.zzd("Passing exception to the original handler");
      this.originalHandler.uncaughtException(t, e);
    }
  }

  final Thread.UncaughtExceptionHandler getOriginalHandler() {
    return this.originalHandler;
  }
}
