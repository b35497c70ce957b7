/*
 * Shows every entry of Crawler.getFailedUrls() as a row of a one-column table in a modal popup
 * over the main shell, with a Close button wired to WarningsCloseListener to dispose the popup.
 * Rows show the failed list as it is when the button is pressed; SearchListener clears that list
 * at the start of each search.
 */
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/**
 * Listener warnings button to show in large dialog
 * 
 */
final class WarningsListener extends SelectionAdapter {

  private final Shell shell;

  WarningsListener(Shell _shell) {
    shell = _shell;
  }

  public final void widgetSelected(SelectionEvent e) {
    final Shell popup = new Shell(shell, SWT.APPLICATION_MODAL);
    // A fixed size of 600 by 375 pixels, placed 100 pixels from the left and top of the display.
    popup.setSize(600, 375);
    popup.setLocation(100, 100);

    GridLayout layout = new GridLayout(1, false);
    layout.marginHeight = 30;
    layout.marginWidth = 30;
    popup.setLayout(layout);
    Table table = new Table(popup, SWT.MULTI | SWT.BORDER
        | SWT.FULL_SELECTION);
    table.setLinesVisible(true);
    table.setHeaderVisible(true);
    GridData tableGridData = new GridData(SWT.FILL, SWT.FILL, true, true);
    tableGridData.heightHint = 200;
    table.setLayoutData(tableGridData);

    String[] titles = { "Suspicous Links" };

    for (int i = 0; i < titles.length; i++) {
      TableColumn column = new TableColumn(table, SWT.NONE);
      column.setText(titles[i]);
      table.getColumn(i).pack();
      table.getColumn(i).setWidth(500);
    }
    for (int i = 0; i < Crawler.getFailedUrls().size(); i++) {
      TableItem tableItem = new TableItem(table, SWT.NONE);
      // Entries are cast to String, so the failed list must contain only strings.
      tableItem.setText(0, (String) Crawler.getFailedUrls().get(i));
    }

    Button closeButtonList = new Button(popup, SWT.PUSH);
    closeButtonList.setSize(200, 50);
    closeButtonList.setText("Close");
    closeButtonList.addSelectionListener(new WarningsCloseListener(this, popup));
    popup.open();
  }
}
