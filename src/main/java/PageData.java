/*
 * Holds one crawled page's results as six raw lists: internal and external URL strings, and
 * AnchorLink, HtmlSnippet (H1), HtmlTag (H2) and ImageRef objects, as UrlSelectionListener casts
 * them. Getters return the live lists, so callers fill them in place, and setters replace a list
 * outright.
 */
import java.util.ArrayList;
import java.util.List;

/**
 * This class contains all data found on one web page, including links,
 * headings, and image references
 * 
 */
public final class PageData {

  /**
   * Every list starts empty, so a page where nothing was found still gives empty tables rather
   * than null.
   */
  private List internalUrls = new ArrayList();

  private List externalUrls = new ArrayList();

  private List anchors = new ArrayList();

  private List h1Tags = new ArrayList();

  private List h2Tags = new ArrayList();

  private List images = new ArrayList();

  public final List getInternalUrls() {
    return internalUrls;
  }

  public final void setInternalUrls(List internalUrls) {
    this.internalUrls = internalUrls;
  }

  public final List getExternalUrls() {
    return externalUrls;
  }

  public final void setExternalUrls(List externalUrls) {
    this.externalUrls = externalUrls;
  }

  public final List getAnchors() {
    return anchors;
  }

  public final void setAnchors(List anchors) {
    this.anchors = anchors;
  }

  public final List getH1Tags() {
    return h1Tags;
  }

  public final void setH1Tags(List tags) {
    h1Tags = tags;
  }

  public final List getH2Tags() {
    return h2Tags;
  }

  public final void setH2Tags(List tags) {
    h2Tags = tags;
  }

  public final List getImages() {
    return images;
  }

  public final void setImages(List images) {
    this.images = images;
  }

}
