package bellano.widgets;

/**
 * A component that has a color scheme.
 */
public interface Themed {
	ColorScheme getTheme();
}
