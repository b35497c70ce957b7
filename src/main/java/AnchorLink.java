/**
 * This is a link from a-tag
 * 
 */
public final class AnchorLink {

  private String href;

  private String rel;

  private String title;

  private String target;

  public final String getHref() {
    return href;
  }

  public final String getRel() {
    return rel;
  }

  public final String getTitle() {
    return title;
  }

  public final String getTarget() {
    return target;
  }

  /**
   * Stores the four values as given, nulls included. There are no setters, so a link keeps these
   * values for its whole life.
   */
  public AnchorLink(String _href, String _rel, String _title, String _target) {
    href = _href;
    rel = _rel;
    title = _title;
    target = _target;
  }
}
