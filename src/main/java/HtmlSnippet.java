/**
 * Text of an H1 element found on a page
 * 
 */
public final class HtmlSnippet {

  private String text;

  public final String getText() {
    return text;
  }

  /**
   * Stores the text exactly as given, including null.
   */
  public HtmlSnippet(String text) {
    this.text = text;
  }
}
