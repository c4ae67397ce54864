/*
 * Wraps a help string into lines that fit the screen width, then draws them with a vertical scroll
 * offset and a proportional scroll bar. The constructor measures and wraps the text once.
 * handleKey moves the offset in 25-pixel steps through scroll, which clamps it and recomputes the
 * bar position that paint reads. scrollPosition and scrollBarOffset are static, so all instances
 * share them, and a constructor whose wrapping succeeds resets both to 0.
 */
package app;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

final class HelpTextView {
	private int scrollBarWidth = 4;
	private int scrollBarHeight = 0;
	public static int scrollBarOffset = 0;
	private int padding = 1;
	private Font font;
	private int innerMargin = 1;
	private int lineSpacing = 2;
	private int viewWidth = 0;
	private int viewHeight = 0;
	private int textWidth = 0;
	private int textHeight = 0;
	public static int scrollPosition = 0;
	private int totalTextHeight = 0;
	private int pendingScroll = 0;
	private String[] lines = null;

	public HelpTextView(String text, int width, int height) {
		viewWidth = width;
		viewHeight = height;

		font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN,
				Font.SIZE_SMALL);

		// With padding at 0, the orange frame fill in paint is fully covered by the black fill.
		padding = 0;
		pendingScroll = 0;

		// Leaves 5 pixels to the right of the text, where the scroll bar is drawn once the view is
		// moved in by its margin.
		this.textWidth = width - 5;

		// Two font heights at the bottom stay outside the text clip.
		this.textHeight = height - font.getHeight() * 2;
		try {
			this.lines = wrapText(text, font, textWidth);

			// Each line takes its font height plus 2 pixels, so 20 lines of a 14-pixel font give
			// 320.
			this.totalTextHeight = (this.lines.length * (lineSpacing + font
					.getHeight()));
			// Bar length is proportional to the visible fraction. For example, with textHeight =
			// 280 and totalTextHeight = 560 the bar is 140 pixels. If the text is empty,
			// totalTextHeight is 0, and the division throws and is caught below.
			this.scrollBarHeight = Math.min(textHeight, textHeight
					* textHeight / totalTextHeight);
			this.scrollBarOffset = 0;
			this.scrollPosition = 0;
		} catch (Exception e) {
			System.out.println("Exception in SetText = " + e);
		}
	}

	/**
	 * Clamps scrollPosition to the range 0..max(0, totalTextHeight - textHeight), then maps it
	 * onto the bar track.
	 */
	private void scroll(int distance) {
		scrollPosition += distance;

		if (scrollPosition < 0) {
			scrollPosition = 0;
		} else if (scrollPosition > totalTextHeight - textHeight) {
			scrollPosition = Math.max(0, totalTextHeight - textHeight);
		}

		// Integer arithmetic: with textHeight 280, totalTextHeight 560 and position 100, the bar
		// starts at 50. At the maximum position 280 it starts at 140, and its 140-pixel length
		// ends exactly at textHeight.
		scrollBarOffset = totalTextHeight > 0 ? (textHeight * scrollPosition) / totalTextHeight : 0;
	}

	/**
	 * Splits on single spaces and greedily packs words into lines no wider than maxWidth. A word
	 * wider than maxWidth still gets a line of its own. Consecutive spaces give empty words that
	 * each add a space.
	 */
	private static String[] wrapText(String text, Font font, int maxWidth) {
		Vector lineList = new Vector();
		StringBuffer line = new StringBuffer();

		int start = 0;
		int end = text.indexOf(' ');
		if (end == -1) {
			end = text.length();
		}
		int lineWidth = 0;
		int maxLineWidth = 0;
		int spaceWidth = font.stringWidth(" ");
		String word = null;

		while (end != -1) {
			word = text.substring(start, end);
			int wordWidth = font.stringWidth(word);
			// a lone ">" token starts a new line
			if (word.equals(">")) {
				// The marker is dropped (the substring is empty) and the current line is emitted
				// even when it is empty, so consecutive markers produce blank lines.
				word = text.substring(start + 1, end);
				lineList.addElement(line.toString());
				line.delete(0, line.length());
				line.setLength(0);
				lineWidth = 0;
			}
			
			lineWidth += wordWidth;
			if (line.length() > 0)
				lineWidth += spaceWidth;

			// The line.length() > 0 test keeps a too-wide first word on the line instead of
			// emitting an empty line. With maxWidth 100, a width of 80 plus a 4-pixel space and a
			// 30-pixel word gives 114, so the line is emitted and the word starts the next one.
			if (line.length() > 0 && lineWidth > maxWidth) {
				lineList.addElement(line.toString());

				line.setLength(0);
				line.append(word);
				lineWidth = wordWidth;
			} else {
				if (line.length() > 0)
					line.append(' ');
				line.append(word);
			}

			// end is never left at -1 (it is replaced by text.length()), so this break, not the
			// while condition, is what ends the loop after the last word.
			if (end == text.length()) {
				break;
			}

			start = end + 1;
			end = text.indexOf(' ', start);
			if (end == -1) {
				end = text.length();
			}
		}
		// Flushes the last partial line. An empty text yields no lines at all.
		if (line.length() > 0) {
			lineList.addElement(line.toString());
		}

		String[] wrappedText = new String[lineList.size()];
		lineList.copyInto(wrappedText);

		return wrappedText;
	}

	public final void paint(Graphics graphics) {
		graphics.setColor(0x00CC9900);

		graphics.fillRect(0, 0, viewWidth, viewHeight);
		graphics.setColor(0);
		graphics.fillRect(padding, padding, viewWidth - 2 * padding,
				viewHeight - 2 * padding);

		graphics.setColor(255, 255, 255);

		graphics.setFont(font);

		graphics.translate(padding + innerMargin, padding + innerMargin);
		// The clip is textWidth + 5 wide and textHeight tall, so lines scrolled above the top or
		// below the text area are cut.
		graphics.setClip(0, 0, textWidth + 5, textHeight);

		if (lines != null) {
			for (int i = 0; i < lines.length; i++) {
				// Line i's top is i * (font height + 2) - scrollPosition. Every line is drawn, and
				// the clip hides those outside the area.
				graphics
						.drawString(lines[i], 0, i
								* (font.getHeight() + lineSpacing)
								- scrollPosition,
								Graphics.TOP | Graphics.LEFT);
			}
		}
		graphics.setClip(0, 0, viewWidth, viewHeight);
		graphics.setColor(0x003090C7);
		graphics.fillRect(textWidth, scrollBarOffset, scrollBarWidth,
				scrollBarHeight);
		// Undoes the translate so the caller's coordinates are unchanged.
		graphics.translate(-(padding + innerMargin),
				-(padding + innerMargin));
	}

	// -1 scrolls up, -2 scrolls down
	protected final void handleKey(int keyCode) {
		switch (keyCode) {
		case -2:
			scroll(25);
			break;
		case -1:
			scroll(-25);
			break;
		// Other codes, including the soft keys, leave the scroll unchanged.
		default:
			break;
		}
	}
}
