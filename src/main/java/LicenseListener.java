/*
 * Opens a modal popup over the given shell that shows a fixed notice in a read-only, wrapping text
 * field, with a Close button below it. Each selection event builds a new popup. The Close button
 * gets a LicenseCloseListener, which is given both this listener and the popup.
 */
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Listener for the license menu item to show the license notice in a dialog
 * 
 */
final class LicenseListener extends SelectionAdapter {

  static final String NOTICE = "Acme Site Seo Analyzer By www.acme-tools.example\n\n"
      + "This program is provided as is, without warranty of any kind.";

  private final Shell shell;

  LicenseListener(Shell _shell) {
    shell = _shell;
  }

  public final void widgetSelected(SelectionEvent e) {
    // APPLICATION_MODAL blocks input to the application's other windows while the popup is open,
    // so the main window cannot be used until the popup is closed.
    final Shell popup = new Shell(shell, SWT.APPLICATION_MODAL);
    popup.setSize(600, 375);
    popup.setLocation(100, 100);

    GridLayout layout = new GridLayout(1, false);
    layout.marginHeight = 30;
    layout.marginWidth = 30;
    popup.setLayout(layout);
    Text text = new Text(popup, SWT.MULTI | SWT.BORDER | SWT.READ_ONLY
        | SWT.WRAP);
    text.setText(NOTICE);
    // FILL in both directions, with grab on, lets the text take all the space left inside the
    // 30-pixel margins above the button row.
    text.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

    Button closeButtonList = new Button(popup, SWT.PUSH);
    closeButtonList.setSize(200, 50);
    closeButtonList.setText("Close");
    closeButtonList.addSelectionListener(new LicenseCloseListener(this, popup));
    popup.open();
  }
}
