package de.prirevan.jfquiz;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
