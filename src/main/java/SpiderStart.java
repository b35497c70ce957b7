/*
 * Builds the main window and runs the SWT event loop. A File menu offers License and Exit. A top
 * group holds the start-URL field, the Search button, three result buttons kept hidden until a
 * crawl finishes, and a status label. Below it, the list of crawled URLs sits beside a tab folder
 * whose tabs UrlSelectionListener fills for the selected URL. Widgets are handed to the listeners
 * when they are constructed, and the static busyCursor and statusLabel are shared with other
 * classes.
 */
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * GUI class - main class in this project
 * 
 */
public class SpiderStart {

  /**
   * Public and static, and null until main creates the label, so any use must come after the
   * window is built.
   */
  public static Label statusLabel = null;

  /**
   * The cursor currently set on the shell; SearchListener disposes the previous one before
   * replacing it.
   */
  static Cursor busyCursor = null;

  /**
   * Builds the main window and runs the event loop
   * 
   */
  public static void main(String[] args) {
    Display display = new Display();
    Shell shell = new Shell(display);
    shell.setMaximized(true);
    shell.setText("Acme Site Seo Analyzer By www.acme-tools.example");
    GridLayout layout = new GridLayout(2, false);
    layout.marginHeight = 20;
    layout.marginWidth = 10;
    shell.setLayout(layout);

    // Uses the display's system menu bar where the platform supplies one; otherwise null comes
    // back and a bar is created for this shell.
    Menu menuBar = display.getMenuBar();
    if (menuBar == null) {
      menuBar = new Menu(shell, SWT.BAR);
      shell.setMenuBar(menuBar);
    }

    // Create the FILE menu
    MenuItem fileItem = new MenuItem(menuBar, SWT.CASCADE);
    fileItem.setText("File");

    // Create the FILE drop-down menu
    Menu menu = new Menu(menuBar);
    fileItem.setMenu(menu);

    // Create the LICENSE item
    MenuItem licenseItem = new MenuItem(menu, SWT.PUSH);
    licenseItem.setText("License");
    licenseItem.addSelectionListener(new LicenseListener(shell));

    // Create the EXIT item
    MenuItem exitItem = new MenuItem(menu, SWT.PUSH);
    exitItem.setText("Exit");
    exitItem.addSelectionListener(new ExitListener(display));

    Group group = new Group(shell, SWT.NONE);
    // A span of 6 in the two-column shell layout makes the group take the whole first row, leaving
    // the URL list and the tab folder side by side in the row below.
    group.setLayoutData(new GridData(SWT.FILL, SWT.TOP, false, false, 6, 1));
    // Six columns put the URL field, the Search button, the three result buttons and the status
    // label in one row.
    group.setLayout(new GridLayout(6, false));

    Text urlText = new Text(group, SWT.SINGLE);
    urlText.setText("http://www.sample-site.example");
    GridData urlTextGridData = new GridData(SWT.FILL, SWT.TOP, false, false,
        1, 1);
    urlTextGridData.heightHint = 25;
    // Copies the current font data and sets every entry to 12 points to build a larger font for
    // the URL field.
    FontData fontData[] = urlText.getFont().getFontData();
    for (int i = 0; i < fontData.length; i++) {
      fontData[i].setHeight(12);
    }
    urlText.setFont(new Font(display, fontData));
    urlText.setLayoutData(urlTextGridData);

    Button searchButton = new Button(group, SWT.PUSH);
    searchButton.setText("Search Url");

    Button internalButton = new Button(group, SWT.PUSH);
    internalButton.setText("All Internal Url");
    // Hidden until SearchListener shows it again after a crawl, so its popup cannot be opened
    // before the first search has finished.
    internalButton.setVisible(false);
    internalButton.addSelectionListener(new InternalLinksListener(shell));

    Button externalButton = new Button(group, SWT.PUSH);
    externalButton.setText("All External Url");
    externalButton.setVisible(false);
    externalButton.addSelectionListener(new ExternalLinksListener(shell));

    Button warningsButton = new Button(group, SWT.PUSH);
    warningsButton.setText("All Warnings");
    warningsButton.setVisible(false);
    warningsButton.addSelectionListener(new WarningsListener(shell));

    GridData statusLabelGridData = new GridData(SWT.FILL, SWT.TOP, false,
        false, 1, 1);
    statusLabelGridData.widthHint = 250;
    statusLabel = new Label(group, SWT.NONE);
    statusLabel.setLayoutData(statusLabelGridData);

    GridData urlListGridData = new GridData(SWT.FILL, SWT.FILL, true, true, 1,
        1);
    urlListGridData.widthHint = 400;

    final List urlList = new List(shell, SWT.V_SCROLL | SWT.BORDER
        | SWT.MULTI);
    Rectangle clientArea = shell.getClientArea();
    // setBounds only gives a starting size; the GridData set next takes over once the layout runs.
    urlList.setBounds(clientArea.x, clientArea.y, 100, 100);
    urlList.setLayoutData(urlListGridData);

    GridData tabFolderGridData = new GridData(SWT.FILL, SWT.FILL, true, true, 1,
        1);
    tabFolderGridData.widthHint = 900;
    final CTabFolder tabFolder = new CTabFolder(shell, SWT.TOP);
    tabFolder.setLayoutData(tabFolderGridData);

    CTabItem internalTab = new CTabItem(tabFolder, SWT.NONE);
    internalTab.setText("Internal Links");

    CTabItem externalTab = new CTabItem(tabFolder, SWT.NONE);
    externalTab.setText("External Links");

    CTabItem warningsTab = new CTabItem(tabFolder, SWT.NONE);
    warningsTab.setText("WARNING");

    CTabItem anchorTab = new CTabItem(tabFolder, SWT.NONE);
    anchorTab.setText("A");

    CTabItem h1Tab = new CTabItem(tabFolder, SWT.NONE);
    h1Tab.setText("H1");

    CTabItem h2Tab = new CTabItem(tabFolder, SWT.NONE);
    h2Tab.setText("H2");

    CTabItem imageTab = new CTabItem(tabFolder, SWT.NONE);
    imageTab.setText("IMG");

    tabFolder.setSelection(internalTab);

    // Add listener to selection of the list
    urlList.addListener(SWT.Selection, new UrlSelectionListener(urlList,
        tabFolder, anchorTab, imageTab, h1Tab, h2Tab, internalTab, externalTab));

    // Add listener to search button selection
    searchButton.addSelectionListener(new SearchListener(shell, display,
        searchButton, urlText, internalButton, externalButton, warningsButton,
        urlList));

    // Show window and run the event loop until it is closed
    shell.open();
    // Dispatches pending events and sleeps when none are waiting, until the shell is closed or
    // Exit disposes the display.
    while (!shell.isDisposed()) {
      if (!display.readAndDispatch()) {
        display.sleep();
      }
    }
    display.dispose();
  }

}
