/*
 * Crawls a site breadth-first from a shared static URL queue. crawl() fetches each queued URL with
 * Jsoup and stores its anchors, images, h1 and h2 contents as a PageData in pages. It queues
 * relative links joined to the first queued URL and collects absolute links in externalLinks. If
 * the queue is empty, crawl() returns at once, so the root URL must first be added through
 * getUrlQueue.
 */
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.HttpStatusException;
import org.jsoup.Jsoup;
import org.jsoup.UnsupportedMimeTypeException;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public final class Crawler {
	// Varibles
	private static final List urlQueue;
	private static final List externalLinks;
	private static final List failedUrls;
	private static final List pages;

	/**
	 * Gets failed urls while crawlin.
	 * 
	 * @return
	 */
	public static List getFailedUrls() {
		return failedUrls;
	}

	/**
	 * Returns crawler url queue.
	 * 
	 * @return
	 */
	public static List getUrlQueue() {
		return urlQueue;
	}

	/**
	 * Returns all external links crawler discovered.
	 * 
	 * @return
	 */
	public static List getExternalLinks() {
		return externalLinks;
	}

	/**
	 * Returns saved pages of crawler.
	 * 
	 * @return
	 */
	public static List getPages() {
		return pages;
	}

	/**
	 * Starts crawling
	 */
	public static void crawl() {
		Document d;
		boolean absPage;
		String href;
		int i = 0;

		// i indexes both urlQueue and pages: it advances only on success, and a failed URL is
		// removed so the next one shifts into slot i, keeping pages.get(i) matched to
		// urlQueue.get(i).
		while (urlQueue.size() > i) {
			try {
				d = Jsoup.connect((String) urlQueue.get(i)).get();

				System.out.println(urlQueue.get(i) + "adresine bak\u0131l\u0131yor...");
				// A final copy is needed because the anonymous Runnable captures it; asyncExec
				// runs the label update on the label's display thread.
				final int indexed = i + 1;
				SpiderStart.statusLabel.getDisplay().asyncExec(new Runnable() {
					public void run() {
						SpiderStart.statusLabel.setText(indexed + " page indexed ");
					}
				});

				Elements anchorElements = d.select("a");
				Elements imageElements = d.select("img");
				Elements h1Elements = d.select("h1");
				Elements h2Elements = d.select("h2");
				
				PageData pageData = new PageData();
				List anchorList = new ArrayList();
				List imageList = new ArrayList();
				List h1List = new ArrayList();
				List h2List = new ArrayList();
				List internalLinkList = new ArrayList();
				List externalLinkList = new ArrayList();
				
				for (int j = 0; j < anchorElements.size(); j++) {
					anchorList.add(new AnchorLink(anchorElements.get(j).attr("href"), anchorElements.get(j).attr("rel"), anchorElements.get(j).attr("title"), anchorElements.get(j).attr("target")));
				}
				for (int j = 0; j < imageElements.size(); j++) {
					imageList.add(new ImageRef(imageElements.get(j).attr("alt"), imageElements.get(j).attr("src")));
				}
				for (int j = 0; j < h1Elements.size(); j++) {
					h1List.add(new HtmlSnippet(h1Elements.get(j).html()));
				}
				for (int j = 0; j < h2Elements.size(); j++) {
					h2List.add(new HtmlTag(h2Elements.get(j).html()));
				}
				pageData.setAnchors(anchorList);
				pageData.setImages(imageList);
				pageData.setH1Tags(h1List);
				pageData.setH2Tags(h2List);
				
				pages.add(pageData);
				
				for (int j = 0; j < ((PageData) pages.get(i)).getAnchors().size(); j++) {
					href = ((AnchorLink) ((PageData) pages.get(i)).getAnchors().get(j)).getHref();
					
					
					if (href.contains("Http") == false && href.contains("http") == false) {
						internalLinkList.add(href);
					} else {
						externalLinkList.add(href);
					}

					if (href.contains("Http") == false && href.contains("http") == false) {
						absPage = false;
					} else {
						absPage = true;
					}

					// Relative links are queued against the first (root) url
					if (absPage == false) {
						if (!urlQueue.contains(urlQueue.get(0) + href)) {
							if (!urlQueue.contains(urlQueue.get(0) + "/" + href)) {
								if (!href.contains("#")) {
									if(!href.contains("javascript")){
										if(!href.contains("mailto")){
											// Links that failed before are not queued again.
											if (!failedUrls.contains(urlQueue.get(0) + href) && !failedUrls.contains(urlQueue.get(0) + "/" + href)) {
												if (href.startsWith("/")) {
													urlQueue.add(urlQueue.get(0) + href);
												} else {
													urlQueue.add(urlQueue.get(0) + "/" + href);
												}
											} 
										}
									}
								}
							}
						}
					} else {
						// externalLinks gets one entry per occurrence, so duplicates are kept.
						externalLinks.add(href);
					}
				}
				pageData.setExternalUrls(externalLinkList);
				pageData.setInternalUrls(internalLinkList);
				
				i++;
			} catch (HttpStatusException ex) {
				System.out.println(ex.getMessage() + " - " + ex.getUrl());
				failedUrls.add(ex.getUrl());
				// i is not incremented, so the URL that shifts into slot i is tried next.
				urlQueue.remove(i);
			} catch (UnsupportedMimeTypeException ex) {
				ex.printStackTrace();
				failedUrls.add(ex.getUrl());
				urlQueue.remove(i);
			} catch (IOException | IllegalArgumentException ex) {
				ex.printStackTrace();
				// Failures here are not added to failedUrls, so the same link can be queued again
				// when another page links to it.
				urlQueue.remove(i);
			}
		}
	}

	static {
		urlQueue = new ArrayList();
		externalLinks = new ArrayList();
		failedUrls = new ArrayList();
		pages = new ArrayList();
	}
}
