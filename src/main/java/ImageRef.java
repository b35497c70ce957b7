/**
 * This is an image reference from img-tag
 * 
 */
public final class ImageRef {

  private String alt;

  private String src;

  public final String getAlt() {
    return alt;
  }

  public final String getSrc() {
    return src;
  }

  /**
   * Both values are stored unchanged and either may be null.
   */
  public ImageRef(String _alt, String _src) {
    alt = _alt;
    src = _src;
  }
}
