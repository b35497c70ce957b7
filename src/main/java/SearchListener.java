/*
 * Runs one crawl when Search is pressed. It locks the shell, shows a wait cursor, clears the four
 * shared Crawler lists, seeds the URL queue with the typed start URL and hides the three result
 * buttons. Crawler.crawl() then runs on a new thread, and the results are applied on the UI
 * thread, which refills the URL list, shows the buttons again and unlocks the shell.
 */
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

final class SearchListener extends SelectionAdapter {

  private final Shell shell;

  private final Display display;

  private final Button searchButton;

  private final Text urlText;

  private final Button internalButton;

  private final Button externalButton;

  private final Button warningsButton;

  private final List urlList;

  SearchListener(Shell _shell, Display _display, Button _searchButton,
      Text _urlText, Button _internalButton, Button _externalButton,
      Button _warningsButton, List _urlList) {
    super();
    shell = _shell;
    display = _display;
    searchButton = _searchButton;
    urlText = _urlText;
    internalButton = _internalButton;
    externalButton = _externalButton;
    warningsButton = _warningsButton;
    urlList = _urlList;
  }

  public void widgetSelected(SelectionEvent e) {
    // Disabling the whole shell stops a second search from starting while the crawl thread still
    // uses the shared Crawler lists; only the asyncExec block below enables it again.
    shell.setEnabled(false);
    // Any earlier cursor is disposed before a new wait cursor takes its place.
    if (SpiderStart.busyCursor != null) {
      SpiderStart.busyCursor.dispose();
    }
    SpiderStart.busyCursor = new Cursor(display, SWT.CURSOR_WAIT);
    shell.setCursor(SpiderStart.busyCursor);
    searchButton.setEnabled(false);
    // The lists are cleared before seeding, so results from an earlier run never mix with this
    // one.
    Crawler.getExternalLinks().clear();
    Crawler.getUrlQueue().clear();
    Crawler.getPages().clear();
    Crawler.getFailedUrls().clear();
    Crawler.getUrlQueue().add(urlText.getText());
    internalButton.setVisible(false);
    externalButton.setVisible(false);
    warningsButton.setVisible(false);
    new Thread(new Runnable() {
      public void run() {
        Crawler.crawl();
        // SWT widgets may be touched only on the UI thread, so every update after the crawl is
        // posted back through asyncExec.
        display.asyncExec(new Runnable() {
          public void run() {
            urlList.removeAll();
            for (int i = 0; i < Crawler.getUrlQueue().size(); i++) {
              urlList.add((String) Crawler.getUrlQueue().get(i));
            }
            internalButton.setVisible(true);
            externalButton.setVisible(true);
            warningsButton.setVisible(true);
            searchButton.setEnabled(true);
            SpiderStart.busyCursor = new Cursor(display, SWT.CURSOR_ARROW);
            shell.setCursor(SpiderStart.busyCursor);
            shell.setEnabled(true);
          }
        });
      }
    }).start();
  }

}
