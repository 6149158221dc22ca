package beldetia.calculations.ui.nmr.report;

import com.lowagie.text.PageSize;
import com.lowagie.text.Rectangle;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JPanel;

/**
 * File chooser accessory of the report export: the page size and whether the molecule view and
 * the plot go into the report. Fires "pageSize" with a {@link PageInfo} and "keepView" with a
 * Boolean when they change.
 */
public class ReportPageFormatAccessory extends JPanel {

	private static final PageInfo[] PAGES = {
		new PageInfo("A4", PageSize.A4),
		new PageInfo("A3", PageSize.A3),
		new PageInfo("A5", PageSize.A5),
		new PageInfo("Letter", PageSize.LETTER),
		new PageInfo("Legal", PageSize.LEGAL)
	};

	private final JComboBox<PageInfo> pageSize = new JComboBox<PageInfo>(PAGES);
	private final JCheckBox keepView = new JCheckBox("Molecule view and plot");

	/**
	 * @param chooser the file chooser that shows this accessory
	 */
	public ReportPageFormatAccessory(JFileChooser chooser) {
		super(new BorderLayout());
		setBorder(BorderFactory.createTitledBorder("Page format"));
		add(pageSize, BorderLayout.NORTH);
		add(keepView, BorderLayout.SOUTH);
		pageSize.addActionListener(new ActionListener() {
			private Object old = pageSize.getSelectedItem();

			public void actionPerformed(ActionEvent e) {
				firePropertyChange("pageSize", old, pageSize.getSelectedItem());
				old = pageSize.getSelectedItem();
			}
		});
		keepView.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				firePropertyChange("keepView", !keepView.isSelected(), keepView.isSelected());
			}
		});
	}

	/**
	 * A named page size.
	 */
	public static class PageInfo {

		private final String name;
		private final Rectangle size;

		public PageInfo(String name, Rectangle size) {
			this.name = name;
			this.size = size;
		}

		/**
		 * @return the page size
		 */
		public Rectangle getSize() {
			return size;
		}

		@Override
		public String toString() {
			return name;
		}
	}
}
