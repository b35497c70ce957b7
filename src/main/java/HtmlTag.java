/**
 * Text of an H2 element found on a page
 * 
 */
public final class HtmlTag {

  private String text;

  public final String getText() {
    return text;
  }

  /**
   * Stores the text exactly as given, including null.
   */
  public HtmlTag(String text) {
    this.text = text;
  }
}
