package beldetia.calculations.ui.solubility;

import beldetia.calculations.ui.Drawable;
import beldetia.calculations.ui.solubility.result.SolubilityResult;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a solubility result to a PDF report: the intrinsic solubility, the solubility at pH 7.4,
 * the pH-solubility table and, when given, the pictures of the molecule and of the chart.
 */
public class SolubilityReporter {

    private static final String TITLE = "Solubility Prediction";

    private final Drawable molecule;
    private final Drawable chart;
    private final SolubilityResult result;
    private final Rectangle pageSize;
    private final SolubilityPredictionSettings settings;

    /**
     * A report of the values alone.
     */
    public SolubilityReporter(SolubilityResult result, Rectangle pageSize, SolubilityPredictionSettings settings) {
        this(null, null, result, pageSize, settings);
    }

    /**
     * A report of the values with the pictures of the molecule and of the chart.
     */
    public SolubilityReporter(Drawable molecule, Drawable chart, SolubilityResult result, Rectangle pageSize,
            SolubilityPredictionSettings settings) {
        this.molecule = molecule;
        this.chart = chart;
        this.result = result;
        this.pageSize = pageSize;
        this.settings = settings;
    }

    /**
     * Writes the report.
     * @param path the PDF file to write
     * @param overwrite whether an existing file may be replaced
     * @throws IOException if the file exists and may not be replaced, or can't be written
     */
    public void report(String path, boolean overwrite) throws IOException {
        if (!overwrite && new File(path).exists()) {
            throw new IOException("The file exists already: " + path);
        }
        String unit = settings.getUnit().toString();
        Document document = new Document(pageSize);
        try {
            // keeps the pictures in their place instead of moving them after the text that fits
            PdfWriter.getInstance(document, new FileOutputStream(path)).setStrictImageSequence(true);
            document.open();
            Paragraph title = new Paragraph(TITLE, new Font(Font.HELVETICA, 18, Font.BOLD));
            title.setAlignment(Element.ALIGN_CENTER);
            document.add(title);
            float width = document.right() - document.left();
            if (molecule != null) {
                document.add(getImage(molecule, width / 2));
            }
            document.add(new Paragraph("Intrinsic solubility: "
                    + SolubilityUtility.formatter.format(result.getIntrinsic()) + " " + unit));
            document.add(new Paragraph("Solubility at pH 7.4: "
                    + SolubilityUtility.formatter.format(result.getSolubilities()[SolubilityUtility.PH_74_ROW][1]) + " " + unit));
            if (chart != null) {
                document.add(getImage(chart, width));
            }
            PdfPTable table = new PdfPTable(2);
            table.setSpacingBefore(10);
            table.setHeaderRows(1);
            table.addCell("pH");
            table.addCell("logS (" + unit + ")");
            for (double[] row : result.getSolubilities()) {
                table.addCell(String.format("%.1f", row[0]));
                table.addCell(SolubilityUtility.formatter.format(row[1]));
            }
            document.add(table);
        } catch (DocumentException e) {
            throw new IOException(e);
        } finally {
            if (document.isOpen()) {
                document.close();
            }
        }
    }

    private Image getImage(Drawable drawable, float width) throws IOException, DocumentException {
        Image image = Image.getInstance(drawable.getImage(), null);
        image.scaleToFit(width, width);
        image.setAlignment(Element.ALIGN_CENTER);
        return image;
    }
}
