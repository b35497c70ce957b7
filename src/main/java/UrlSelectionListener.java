/*
 * Fills six tabs of the main tab folder with data for the URL picked in the list. On each
 * selection it reduces the list selection to one index, takes the PageData at that position in
 * Crawler.getPages(), and builds six new tables: anchors, images, H1 text, H2 text, internal URLs
 * and external URLs. Each new table becomes its tab's control and the one it replaces is disposed,
 * so every selection rebuilds all six views.
 */
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/**
 * Listener for the url-list-box. Show page data for this listbox
 * 
 */
final class UrlSelectionListener implements Listener {

  private final List urlList;

  private final CTabFolder tabFolder;

  private final CTabItem anchorTab;

  private final CTabItem imageTab;

  private final CTabItem h1Tab;

  private final CTabItem h2Tab;

  private final CTabItem internalTab;

  private final CTabItem externalTab;

  UrlSelectionListener(List _urlList, CTabFolder _tabFolder,
      CTabItem _anchorTab, CTabItem _imageTab, CTabItem _h1Tab,
      CTabItem _h2Tab, CTabItem _internalTab, CTabItem _externalTab) {
    super();
    urlList = _urlList;
    tabFolder = _tabFolder;
    anchorTab = _anchorTab;
    imageTab = _imageTab;
    h1Tab = _h1Tab;
    h2Tab = _h2Tab;
    internalTab = _internalTab;
    externalTab = _externalTab;
  }

  /**
   * Show page data for this listbox
   * 
   */
  public void handleEvent(Event e) {
    // When several rows are selected, the loop keeps the last index in the array; with no
    // selection the index stays 0, so the first page is shown.
    int[] selection = urlList.getSelectionIndices();
    int selectedIndex = 0;
    for (int i = 0; i < selection.length; i++) {
      selectedIndex = selection[i];
    }
    // Prints the resolved index, e.g. Selection={2} for the third row.
    System.out.println("Selection={" + selectedIndex + "}");

    // Tables are created as children of the tab folder, because CTabItem.setControl accepts only a
    // control whose parent is that folder.
    Table table = new Table(tabFolder, SWT.MULTI | SWT.BORDER
        | SWT.FULL_SELECTION);
    table.setLinesVisible(true);
    table.setHeaderVisible(true);
    GridData tableGridData = new GridData(SWT.FILL, SWT.FILL, true, true);
    tableGridData.heightHint = 200;
    table.setLayoutData(tableGridData);
    // The column order fixes the setText indices below: 0 href, 1 rel, 2 target, 3 title.
    String[] titles = { "href", "rel", "target", "title" };
    // pack() measures the header text, and setWidth then replaces that width with a fixed 200
    // pixels.
    for (int i = 0; i < titles.length; i++) {
      TableColumn column = new TableColumn(table, SWT.NONE);
      column.setText(titles[i]);
      table.getColumn(i).pack();
      table.getColumn(i).setWidth(200);
    }
    // The list row index is used directly as a position in Crawler.getPages(), so that list must
    // hold pages in the same order as the URL rows for the matching page to appear.
    PageData pageData = (PageData) Crawler.getPages().get(selectedIndex);
    for (int i = 0; i < pageData.getAnchors().size(); i++) {
      TableItem tableItem = new TableItem(table, SWT.NONE);
      tableItem.setText(0, ((AnchorLink) pageData.getAnchors().get(i))
          .getHref());
      tableItem.setText(1, ((AnchorLink) pageData.getAnchors().get(i))
          .getRel());
      tableItem.setText(2, ((AnchorLink) pageData.getAnchors().get(i))
          .getTarget());
      tableItem.setText(3, ((AnchorLink) pageData.getAnchors().get(i))
          .getTitle());
    }
    // The old table is disposed only after the new one is built, and only if the tab already had
    // one; on the first selection every tab has no control.
    if (anchorTab.getControl() != null) {
      anchorTab.getControl().dispose();
    }
    anchorTab.setControl(table);

    Table table1 = new Table(tabFolder, SWT.MULTI | SWT.BORDER
        | SWT.FULL_SELECTION);
    table1.setLinesVisible(true);
    table1.setHeaderVisible(true);
    tableGridData.heightHint = 200;
    table1.setLayoutData(tableGridData);
    // Column 0 holds src and column 1 holds alt, the reverse of the ImageRef constructor's
    // argument order.
    String[] titles1 = { "src", "alt" };
    for (int i = 0; i < titles1.length; i++) {
      TableColumn column = new TableColumn(table1, SWT.NONE);
      column.setText(titles1[i]);
      table1.getColumn(i).pack();
      table1.getColumn(i).setWidth(300);
    }
    for (int i = 0; i < pageData.getImages().size(); i++) {
      TableItem tableItem = new TableItem(table1, SWT.NONE);
      tableItem
          .setText(0, ((ImageRef) pageData.getImages().get(i)).getSrc());
      tableItem.setText(1, ((ImageRef) pageData.getImages().get(i))
          .getAlt());
    }
    if (imageTab.getControl() != null) {
      imageTab.getControl().dispose();
    }
    imageTab.setControl(table1);

    Table table2 = new Table(tabFolder, SWT.MULTI | SWT.BORDER
        | SWT.FULL_SELECTION);
    table2.setLinesVisible(true);
    table2.setHeaderVisible(true);
    tableGridData.heightHint = 200;
    table2.setLayoutData(tableGridData);
    String[] titles2 = { "html" };
    for (int i = 0; i < titles2.length; i++) {
      TableColumn column = new TableColumn(table2, SWT.NONE);
      column.setText(titles2[i]);
      table2.getColumn(i).pack();
      table2.getColumn(i).setWidth(300);
    }
    // H1 entries are cast to HtmlSnippet, while the H2 table below casts to HtmlTag, so PageData
    // must hold those types in those lists.
    for (int i = 0; i < pageData.getH1Tags().size(); i++) {
      TableItem tableItem = new TableItem(table2, SWT.NONE);
      tableItem
          .setText(0, ((HtmlSnippet) pageData.getH1Tags().get(i)).getText());
    }
    if (h1Tab.getControl() != null) {
      h1Tab.getControl().dispose();
    }
    h1Tab.setControl(table2);

    Table table3 = new Table(tabFolder, SWT.MULTI | SWT.BORDER
        | SWT.FULL_SELECTION);
    table3.setLinesVisible(true);
    table3.setHeaderVisible(true);
    tableGridData.heightHint = 200;
    table3.setLayoutData(tableGridData);
    String[] titles3 = { "html" };
    for (int i = 0; i < titles3.length; i++) {
      TableColumn column = new TableColumn(table3, SWT.NONE);
      column.setText(titles3[i]);
      table3.getColumn(i).pack();
      table3.getColumn(i).setWidth(300);
    }
    for (int i = 0; i < pageData.getH2Tags().size(); i++) {
      TableItem tableItem = new TableItem(table3, SWT.NONE);
      tableItem
          .setText(0, ((HtmlTag) pageData.getH2Tags().get(i)).getText());
    }
    // The same replace-then-dispose step as for anchors keeps exactly one table per tab.
    if (h2Tab.getControl() != null) {
      h2Tab.getControl().dispose();
    }
    h2Tab.setControl(table3);

    Table table4 = new Table(tabFolder, SWT.MULTI | SWT.BORDER
        | SWT.FULL_SELECTION);
    table4.setLinesVisible(true);
    table4.setHeaderVisible(true);
    tableGridData.heightHint = 200;
    table4.setLayoutData(tableGridData);
    String[] titles4 = { "Internal Url" };
    for (int i = 0; i < titles4.length; i++) {
      TableColumn column = new TableColumn(table4, SWT.NONE);
      column.setText(titles4[i]);
      table4.getColumn(i).pack();
      table4.getColumn(i).setWidth(300);
    }
    // Internal and external URL lists hold plain strings, which go straight into the single
    // column.
    for (int i = 0; i < pageData.getInternalUrls().size(); i++) {
      TableItem tableItem = new TableItem(table4, SWT.NONE);
      tableItem
          .setText(0, (String) pageData.getInternalUrls().get(i));
    }
    if (internalTab.getControl() != null) {
      internalTab.getControl().dispose();
    }
    internalTab.setControl(table4);

    Table table5 = new Table(tabFolder, SWT.MULTI | SWT.BORDER
        | SWT.FULL_SELECTION);
    table5.setLinesVisible(true);
    table5.setHeaderVisible(true);
    tableGridData.heightHint = 200;
    table5.setLayoutData(tableGridData);
    String[] titles5 = { "External Url" };
    for (int i = 0; i < titles5.length; i++) {
      TableColumn column = new TableColumn(table5, SWT.NONE);
      column.setText(titles5[i]);
      table5.getColumn(i).pack();
      table5.getColumn(i).setWidth(300);
    }
    // An empty list leaves a table with only the header row.
    for (int i = 0; i < pageData.getExternalUrls().size(); i++) {
      TableItem tableItem = new TableItem(table5, SWT.NONE);
      tableItem
          .setText(0, (String) pageData.getExternalUrls().get(i));
    }
    if (externalTab.getControl() != null) {
      externalTab.getControl().dispose();
    }
    externalTab.setControl(table5);
  }
}
