package bellano.widgets;

/**
 * The text of a tooltip; tips with the same text are equal.
 */
public class TipContent {

	protected String content;

	public TipContent( final String content ) {
		this.content = content;
	}

	public final String getContent() {
		return content;
	}

	public boolean equals( final Object o ) {
		return o instanceof TipContent && content.equals( ((TipContent) o).content );
	}

	public int hashCode() {
		return content.hashCode();
	}
}
