package go.sollator.gojni;

public final class R {
  private R() {}
}
