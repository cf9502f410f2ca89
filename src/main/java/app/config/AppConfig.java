package app.config;

/**
 * The bundled config (assets/douyin.json), read by {@link ConfigLoader}. The app reads none of its
 * fields.
 */
public class AppConfig {
}
