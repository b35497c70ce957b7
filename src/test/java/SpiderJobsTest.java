/*
 * Tests the crawler's GUI listeners end to end against a local HTTP server that serves files from
 * stubs/site on a free loopback port. Before each test, a fresh shell is built with widgets wired
 * to the listeners. Each test fires selection events by hand and reads the results back from
 * lists, tables and popup shells. The search button stays disabled while a crawl is running, so
 * search pumps the event loop until the button is enabled again or ten seconds pass.
 * SpiderStart.statusLabel is static, and buildWindow points it at a new label each time.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

/**
 * Runs the jobs of the main window on widgets joined as SpiderStart joins
 * them, against stubs/site served on this machine
 * 
 */
public class SpiderJobsTest {

  private static Display display;

  private static HttpServer server;

  private static String site;

  private Shell shell;

  private Text urlText;

  private Button searchButton;

  private Button internalButton;

  private Button externalButton;

  private Button warningsButton;

  private MenuItem licenseItem;

  private List urlList;

  /**
   * Seven items, the same count SpiderStartTest expects in the real window. Only indexes 0, 1, 3,
   * 4, 5 and 6 are passed to UrlSelectionListener; index 2 gets no content here.
   */
  private CTabItem[] tabs = new CTabItem[7];

  @BeforeClass
  public static void serveSite() throws Exception {
    display = new Display();
    // Port 0 lets the system choose a free port, and a backlog of 0 means the system default.
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", exchange -> {
      String path = exchange.getRequestURI().getPath();
      // Request paths map onto stubs/site, and "/" becomes index.html. For example, /about.html
      // reads stubs/site/about.html.
      File file = new File("stubs/site", path.equals("/") ? "index.html" : path);
      byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
      exchange.getResponseHeaders().set("Content-Type", "text/html");
      // A length of -1 tells HttpServer to send no body. That applies to 404s and to empty files;
      // 0 would instead mean a chunked body of unknown length.
      exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length > 0 ? body.length : -1);
      exchange.getResponseBody().write(body);
      exchange.close();
    });
    server.start();
    // site has no trailing slash, so page URLs are built as site + "/about.html".
    site = "http://127.0.0.1:" + server.getAddress().getPort();
  }

  @AfterClass
  public static void stopSite() {
    server.stop(0);
    display.dispose();
  }

  @Before
  public void buildWindow() {
    shell = new Shell(display);
    Menu menu = new Menu(shell, SWT.DROP_DOWN);
    licenseItem = new MenuItem(menu, SWT.PUSH);
    licenseItem.addSelectionListener(new LicenseListener(shell));
    urlText = new Text(shell, SWT.SINGLE);
    searchButton = new Button(shell, SWT.PUSH);
    internalButton = new Button(shell, SWT.PUSH);
    internalButton.setVisible(false);
    internalButton.addSelectionListener(new InternalLinksListener(shell));
    externalButton = new Button(shell, SWT.PUSH);
    externalButton.setVisible(false);
    externalButton.addSelectionListener(new ExternalLinksListener(shell));
    warningsButton = new Button(shell, SWT.PUSH);
    warningsButton.setVisible(false);
    warningsButton.addSelectionListener(new WarningsListener(shell));
    // Assigning the static label before SearchListener is created makes the crawl's status text
    // show up in this test's window, where searchUrlCrawlsInternalPages reads it back.
    SpiderStart.statusLabel = new Label(shell, SWT.NONE);
    urlList = new List(shell, SWT.V_SCROLL | SWT.BORDER | SWT.MULTI);
    CTabFolder tabFolder = new CTabFolder(shell, SWT.TOP);
    for (int i = 0; i < tabs.length; i++) {
      tabs[i] = new CTabItem(tabFolder, SWT.NONE);
    }
    // The argument order differs from the tab order. As the assertions show, tabs[0] holds
    // internal links, tabs[1] external links, tabs[3] all links with rel, target and title
    // columns, tabs[6] images with alt text, and tabs[4] and tabs[5] one-column text rows.
    urlList.addListener(SWT.Selection, new UrlSelectionListener(urlList,
        tabFolder, tabs[3], tabs[6], tabs[4], tabs[5], tabs[0], tabs[1]));
    searchButton.addSelectionListener(new SearchListener(shell, display,
        searchButton, urlText, internalButton, externalButton, warningsButton,
        urlList));
  }

  @After
  public void closeWindow() {
    shell.dispose();
  }

  /** Searches, and runs the event loop while the crawl runs off it. */
  private void search(String url) throws InterruptedException {
    urlText.setText(url);
    // notifyListeners calls the listener synchronously with a blank event, so the button must
    // already be disabled when the call returns.
    searchButton.notifyListeners(SWT.Selection, new Event());
    assertFalse(searchButton.getEnabled());
    // The ten-second cap stops a stuck crawl from hanging the test; the loop ends and the
    // assertion below fails instead.
    long deadline = System.currentTimeMillis() + 10000;
    while (!searchButton.getEnabled()
        && System.currentTimeMillis() < deadline) {
      // readAndDispatch returns false when no event was waiting. The short sleep then keeps the
      // loop from spinning while the crawl runs.
      if (!display.readAndDispatch()) {
        Thread.sleep(10);
      }
    }
    assertTrue(searchButton.getEnabled() && shell.getEnabled());
  }

  private static String[] rows(Table table, int column) {
    String[] rows = new String[table.getItemCount()];
    for (int i = 0; i < rows.length; i++) {
      rows[i] = table.getItem(i).getText(column);
    }
    return rows;
  }

  private static String[] rows(CTabItem tab, int column) {
    return rows((Table) tab.getControl(), column);
  }

  /** Opens the dialog behind the given widget. */
  private Shell open(Widget opener) {
    opener.notifyListeners(SWT.Selection, new Event());
    // getShells returns the child shells, so this assumes exactly one popup is open. Every test
    // closes its popup before opening another.
    Shell popup = shell.getShells()[0];
    assertTrue(popup.isVisible());
    return popup;
  }

  /** Presses the dialog's Close button. */
  private static void close(Shell popup) {
    // Index 1 depends on the dialog adding its content control first and its Close button second,
    // as LicenseListener does.
    Button close = (Button) popup.getChildren()[1];
    assertEquals("Close", close.getText());
    close.notifyListeners(SWT.Selection, new Event());
    assertTrue(popup.isDisposed());
  }

  private String[] dialogRows(Button button) {
    Shell popup = open(button);
    // The dialog's first child is its table, and column 0 holds one URL per row.
    String[] rows = rows((Table) popup.getChildren()[0], 0);
    close(popup);
    return rows;
  }

  private String[] pages() {
    return new String[] { site, site + "/about.html", site + "/products.html",
        site + "/contact.html" };
  }

  @Test
  public void searchUrlCrawlsInternalPages() throws Exception {
    search(site);
    // The second search checks that a new crawl replaces the earlier results instead of adding to
    // them: both the list and the static Crawler results still hold each entry only once.
    search(site);
    assertArrayEquals(pages(), urlList.getItems());
    assertEquals("4 page indexed", SpiderStart.statusLabel.getText().trim());
    assertTrue(internalButton.getVisible() && externalButton.getVisible()
        && warningsButton.getVisible());
    // Crawler keeps its results in static state, so they can still be read after the search. The
    // missing page appears as a failed URL, not as an indexed page.
    assertEquals(java.util.List.of("http://www.partner-site.example/"),
        Crawler.getExternalLinks());
    assertEquals(java.util.List.of(site + "/missing.html"),
        Crawler.getFailedUrls());
  }

  @Test
  public void selectingPageFillsTabs() throws Exception {
    search(site);
    urlList.setSelection(0);
    // setSelection fires no event in SWT, so the listener is notified by hand.
    urlList.notifyListeners(SWT.Selection, new Event());
    // Links keep their raw href text in page order, including fragment, mailto and javascript
    // targets.
    assertArrayEquals(new String[] { "about.html", "/products.html",
        "missing.html", "#top", "mailto:info@sample-site.example",
        "javascript:void(0)" }, rows(tabs[0], 0));
    assertArrayEquals(new String[] { "http://www.partner-site.example/" },
        rows(tabs[1], 0));
    assertArrayEquals(new String[] { "about.html", "/products.html",
        "missing.html", "http://www.partner-site.example/", "#top",
        "mailto:info@sample-site.example", "javascript:void(0)" },
        rows(tabs[3], 0));
    // Columns 1 to 3 of the all-links table hold rel, target and title. The second link carries
    // nofollow and _blank, and the first carries the title.
    assertEquals("nofollow", rows(tabs[3], 1)[1]);
    assertEquals("_blank", rows(tabs[3], 2)[1]);
    assertEquals("About us", rows(tabs[3], 3)[0]);
    assertArrayEquals(new String[] { "Sample Site" }, rows(tabs[4], 0));
    assertArrayEquals(new String[] { "Pages", "Elsewhere" }, rows(tabs[5], 0));
    assertArrayEquals(new String[] { "logo.png" }, rows(tabs[6], 0));
    assertArrayEquals(new String[] { "Sample logo" }, rows(tabs[6], 1));
    Table shown = (Table) tabs[3].getControl();
    urlList.setSelection(new int[] { 1, 2, 3 });
    urlList.notifyListeners(SWT.Selection, new Event());
    // Selecting more pages makes the listener build new tab controls, so the table shown before is
    // disposed.
    assertTrue(shown.isDisposed());
    assertArrayEquals(new String[] { "Contact" }, rows(tabs[4], 0));
  }

  @Test
  public void dialogsListInternalExternalAndFailedUrls() throws Exception {
    search(site);
    // The internal dialog lists the same four pages as the main list, in the same order.
    assertArrayEquals(pages(), dialogRows(internalButton));
    assertArrayEquals(new String[] { "http://www.partner-site.example/" },
        dialogRows(externalButton));
    assertArrayEquals(new String[] { site + "/missing.html" },
        dialogRows(warningsButton));
  }

  @Test
  public void licenseShowsNotice() {
    Shell popup = open(licenseItem);
    Text notice = (Text) popup.getChildren()[0];
    // A false getEditable shows the READ_ONLY style took effect.
    assertFalse(notice.getEditable());
    assertTrue(notice.getText().startsWith(
        "Acme Site Seo Analyzer By www.acme-tools.example"));
    assertTrue(notice.getText().contains("without warranty"));
    close(popup);
  }

  @Test
  public void unreachableAddressLeavesEmptyList() throws Exception {
    int port;
    // Binding and then closing at once frees a loopback port with no listener on it, so the
    // connection below is refused.
    try (ServerSocket socket = new ServerSocket(0, 1,
        InetAddress.getLoopbackAddress())) {
      port = socket.getLocalPort();
    }
    search("http://127.0.0.1:" + port);
    assertEquals(0, urlList.getItemCount());
    search("127.0.0.1:" + port);
    assertEquals(0, urlList.getItemCount());
  }
}
