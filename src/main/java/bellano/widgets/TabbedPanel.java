/*
 * Shows several child components in one area, one at a time, with a row of clickable tabs above
 * them. addTab adds each item's component as a child sized to the content area, and
 * setSelectedIndex hides the current component and shows the chosen one. paint recomputes the tab
 * bar height, text widths and child bounds, then draws the unselected tabs, the raised selected
 * tab and the frame, with optional icons from an image strip. update routes painting through an
 * offscreen image, and a background thread rebuilds grayed icons when the theme's colors change.
 */
package bellano.widgets;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

public class TabbedPanel extends ThemedComponent {
	// flags
	protected int flags;

	// tabs
	protected Vector tabs = new Vector( 2 );
	/**
	 * Cached text width per tab, in the same order as tabs; addTab empties it so the next paint
	 * remeasures, and the values exclude the icon width and gap, which getTabWidth adds.
	 */
	protected Vector tabWidths = new Vector(); // Integer widths
	/**
	 * Font the cached widths were measured with; a different current font makes updateTabWidths
	 * remeasure every tab.
	 */
	protected Font font;

	// widest tab and images
	protected int maxTabWidth = Integer.MIN_VALUE;
	/**
	 * Optional icons, matched to tabs by index; used only when flag bit 2 is set and the strip
	 * holds an image at that index.
	 */
	protected ImageStrip images;
	/**
	 * Grayed copy of images, built from the theme's subordinate colors and rebuilt by
	 * updateDisabledImages.
	 */
	protected ImageStrip disabledImages;

	// layout info
	protected int selected;
	/**
	 * paint overwrites this with getTabBarHeight before any layout, so the default only affects
	 * bounds computed before the first paint.
	 */
	protected int tabHeight = 20;
	protected int iconGap = 4;
	protected Dimension iconSize = new Dimension( 16, 16 );
	/**
	 * Gap between the component edge and the framed area returned by getInnerBounds (top 4, left
	 * 2, bottom 2, right 2).
	 */
	protected Insets padding = new Insets( 4, 2, 2, 2 );
	/**
	 * Extra gap around the child components inside the frame, beyond the 2-pixel border that
	 * getContentBounds already subtracts.
	 */
	protected Insets contentInsets = new Insets( 2, 2, 2, 2 );

	// dbuf
	protected Image offscreen;


	/*
	 * bit 1: fixed tab sizes, bit 2: show tab images
	 */
	public final void setFlags( int flags ) {
		// Does not repaint; the new flags take effect on the next paint.
		this.flags = flags;
	}


	public final void setImages( ImageStrip images ) {
		this.images = images;
		if( images != null ) {
			// Builds the grayed icons now and records the theme colors, so refreshDisabledImages
			// starts no updater until those colors change.
			updateDisabledImages();
			// Icon size feeds tab widths and text offsets; with a null strip the previous size is
			// kept.
			iconSize = images.getImageSize();
		}
	}


	public final void addTab( TabItem tab ) {
		// check params
		if( tab == null || tab.text == null || tab.component == null ) {
			throw new IllegalArgumentException("invalid Tab");
		}

		// Clearing the width cache makes the next paint remeasure every tab, including the new
		// one.
		tabs.addElement( tab );
		tabWidths.removeAllElements();

		// add component
		add( tab.component );
		// Only the first tab added starts visible, matching the initial selected index of 0; later
		// components stay hidden until selected.
		tab.component.setVisible( tabs.size() == 1 );
		// Uses the tab height from the last paint; setBounds and updateTabBounds bring the
		// component up to date later.
		tab.component.setBounds( getContentBounds() );
	}


	public final int getSelectedIndex() {
		return selected;
	}


	/**
	 * Does not change the selection: a selected tab that is disabled stays shown, because
	 * setSelectedIndex only refuses to move to a disabled tab.
	 */
	public final void setTabEnabled( int index, boolean enable ) throws ArrayIndexOutOfBoundsException {
		((TabItem) tabs.elementAt( index )).enabled = enable;

		// refresh
		if( isVisible() ) {
			repaint();
		}
	}


	/*
	 * COMMON COMPONENT BASICS
	 */
	public final void addNotify() {
		super.addNotify();

		// apply current theme
		ColorScheme theme = super.getTheme();

		// Theme colors fill in only where no custom background or foreground has been set.
		if( !super.hasBackground() ) {
			super.setBackground( theme.background );
		}

		if( !super.hasForeground() ) {
			super.setForeground( theme.foreground );
		}

		// listen to mouse and focus events
		enableEvents( AWTEvent.MOUSE_EVENT_MASK | AWTEvent.FOCUS_EVENT_MASK );
	}

	public final void removeNotify() {
		super.removeNotify();

		// stop listening
		disableEvents( AWTEvent.MOUSE_EVENT_MASK | AWTEvent.FOCUS_EVENT_MASK );
	}


	/**
	 * Inner rectangle in local coordinates; e.g. a 200x100 panel with padding top 4, left 2,
	 * bottom 2, right 2 gives (2, 4, 196, 94).
	 */
	public final Rectangle getInnerBounds() {
		Dimension size = getSize();

		// compute bounds
		return new Rectangle( padding.left, padding.top, size.width - padding.left - padding.right, size.height - padding.top - padding.bottom );
	}


	/*
	 * BOUNDS / RELOCATE
	 */
	public final void setBounds( int x, int y, int width, int height ) {
		super.setBounds( x, y, width, height );

		// reset content comp.
		Rectangle rect = getContentBounds();
		// Every tab's component, hidden ones included, gets the same content rectangle, so
		// switching tabs needs no relayout.
		for( int i=0; i < tabs.size(); i++ ) {
			((TabItem) tabs.elementAt( i )).component.setBounds( rect );
		}
	}


	/*
	 * RENDERING
	 */
	public final void paint( Graphics g ) {
		super.paint( g );

		// layout info
		tabHeight = getTabBarHeight();
		updateTabWidths();
		updateTabBounds();
		// Starts a background rebuild of grayed icons if the theme colors differ from those last
		// recorded.
		refreshDisabledImages();

		Rectangle bounds = getBounds();
		Rectangle inner = getInnerBounds();
		Rectangle content = getContentBounds();
		ColorScheme theme = super.getTheme();

		// background
		g.setColor( getBackground() );
		// Background is filled only around the content area, leaving the visible child's area
		// alone.
		g.fillRect( 0, 0, bounds.width, content.y );
		g.fillRect( 0, content.y + content.height, bounds.width, bounds.height - content.y - content.height );
		g.fillRect( 0, content.y, content.x, content.y + content.height );
		g.fillRect( content.x + content.width, content.y, bounds.width - content.x - content.width, content.y + content.height );

		// tab separator
		g.setColor( theme.subordinateBorderColor );
		// Two-line separator under the tab row, then two highlight lines along the bottom of the
		// frame.
		g.drawLine( inner.x, inner.y + tabHeight + 2, inner.x + inner.width - 2, inner.y + tabHeight + 2 );
		g.setColor( theme.principalBorderColor );
		g.drawLine( inner.x + 1, inner.y + tabHeight + 2 + 1, inner.x + inner.width - 2 - 1, inner.y + tabHeight + 2 + 1 );
		g.setColor( theme.principalHighlightColor );
		g.drawLine( inner.x, inner.y + inner.height - 1, inner.x + inner.width - 1, inner.y + inner.height - 1 );
		g.setColor( theme.subordinateHighlightColor );
		g.drawLine( inner.x + 1, inner.y + inner.height - 2, inner.x + inner.width - 2, inner.y + inner.height - 2 );

		int tabY;

		// draw tabs
		g.setFont( getFont() );
		FontMetrics fm = g.getFontMetrics();
		// Text baseline relative to inner.y: 4 pixels to the tab top, half the space left after
		// the font height in tabHeight - 2, then height minus descent; e.g. tabHeight 20, font
		// height 14, descent 3 gives 4 + 2 + 14 - 3 = 17.
		tabY = 2 + 2 + ( tabHeight - 2 - fm.getHeight() ) / 2 + fm.getHeight() - fm.getDescent();

		// tabs
		for( int i=0; i < tabs.size(); i++ ) {
			// The selected tab is skipped here and drawn last, so it overlaps its neighbours.
			if( i == selected ) {
				continue;
			}

			// A tab's x is 2 pixels into the frame plus each earlier tab's width and a 4-pixel
			// gap; e.g. widths 50 and 60 put the third tab at inner.x + 120.
			int tabX = inner.x + 2;
			for( int j=0; j < i; j++ ) {
				tabX += getTabWidth( j ) + 4;
			}
			int tabWidth = getTabWidth( i );

			// clipping
			g.setClip( tabX, inner.y + 2, tabWidth + 4, tabHeight );

			// draw
			g.setColor( theme.subordinateBorderColor );
			// Unselected tabs start 2 pixels below the top of the row, lower than the selected
			// tab, with dark lines on the left and top and light ones on the right.
			g.drawLine( tabX + 2, inner.y + 2, tabX + tabWidth + 4 - 3, inner.y + 2 );
			g.drawLine( tabX, inner.y + 4, tabX, inner.y + tabHeight + 1 );
			g.drawLine( tabX + 1, inner.y + 3, tabX + 1, inner.y + 3 );
			g.setColor( theme.principalBorderColor );
			g.drawLine( tabX + 2, inner.y + 3, tabX + tabWidth + 4 - 3, inner.y + 3 );
			g.drawLine( tabX + 1, inner.y + 4, tabX + 1, inner.y + tabHeight + 1 );
			g.setColor( theme.principalHighlightColor );
			g.drawLine( tabX + tabWidth + 4 - 1, inner.y + 4, tabX + tabWidth + 4 - 1, inner.y + tabHeight + 1 );
			g.drawLine( tabX + tabWidth + 4 - 2, inner.y + 3, tabX + tabWidth + 4 - 2, inner.y + 3 );
			g.setColor( theme.subordinateHighlightColor );
			g.drawLine( tabX + tabWidth + 4 - 2, inner.y + 4, tabX + tabWidth + 4 - 2, inner.y + tabHeight + 1 );

			// text
			String text = ((TabItem) tabs.elementAt( i )).text;
			// Icon layout needs flag bit 2, a strip, and an image for this index; otherwise the
			// text is centered on its own.
			if( ( flags & 2 ) == 2 &&
				images != null && images.getImageCount() > i ) {
				// Disabled text, whether from the tab or the whole panel, is drawn twice, a shadow
				// one pixel down and right and then a highlight, for an etched look.
				if( ((TabItem) tabs.elementAt( i )).enabled && isEnabled() ) {
					g.setColor( getForeground() );
					// Text sits right of the icon slot, centered in what remains; e.g. tabWidth
					// 80, icon 16, gap 4, text 40 gives tabX + 2 + 20 + 10.
					g.drawString( text, tabX + 2 + iconSize.width + iconGap + ( tabWidth - iconGap - iconSize.width - fm.stringWidth( text ) ) / 2, inner.y + tabY );
				} else {
					g.setColor( theme.subordinateBorderColor );
					g.drawString( text, tabX + 2 + iconSize.width + iconGap + ( tabWidth - iconGap - iconSize.width - fm.stringWidth( text ) ) / 2 + 1, inner.y + tabY + 1 );
					g.setColor( theme.subordinateHighlightColor );
					g.drawString( text, tabX + 2 + iconSize.width + iconGap + ( tabWidth - iconGap - iconSize.width - fm.stringWidth( text ) ) / 2, inner.y + tabY );
				}
				// The icon is placed at the left of the same centered block as the text; an
				// out-of-range index from the strip is ignored and leaves the tab without an icon.
				try {
					if( !((TabItem) tabs.elementAt( i )).enabled && disabledImages != null || !isEnabled() ) {
						g.drawImage( disabledImages.getImage( i ), tabX + 2 + ( tabWidth - iconGap - iconSize.width - fm.stringWidth( text ) ) / 2, inner.y + ( tabHeight - iconSize.height ) / 2 + 3, null );
					} else {
						g.drawImage( images.getImage( i ), tabX + 2 + ( tabWidth - iconGap - iconSize.width - fm.stringWidth( text ) ) / 2, inner.y + ( tabHeight - iconSize.height )/ 2 + 3, null );
					}
				} catch( ArrayIndexOutOfBoundsException e ) { }
			} else {
				// no images
				if( ((TabItem) tabs.elementAt( i )).enabled && isEnabled() ) {
					g.setColor( getForeground() );
					g.drawString( text, tabX + 2 + ( tabWidth - fm.stringWidth( text ) ) / 2, inner.y + tabY );
				} else {
					g.setColor( theme.subordinateBorderColor );
					g.drawString( text, tabX + 2 + ( tabWidth - fm.stringWidth( text ) ) / 2 + 1, inner.y + tabY + 1 );
					g.setColor( theme.subordinateHighlightColor );
					g.drawString( text, tabX + 2 + ( tabWidth - fm.stringWidth( text ) ) / 2, inner.y + tabY );
				}
			}
		}

		// no tab yet, so none is selected
		if( tabs.isEmpty() ) {
			return;
		}

		// selected
		int tabX = inner.x + 2;
		for( int i=0; i < selected; i++ ) {
			tabX += getTabWidth( i ) + 4;
		}
		int tabWidth = getTabWidth( selected );
		// Text is raised 2 pixels to follow the taller selected tab.
		tabY -= 2;

		// clipping
		g.setClip( tabX - 2, inner.y, tabWidth + 2 + 2 + 4, tabHeight + 4 );

		// separator
		g.setColor( getBackground() );
		// Background-colored lines erase the separator beneath the selected tab, so it joins the
		// content frame.
		g.drawLine( tabX - 2, inner.y + tabHeight + 2, tabX + tabWidth + 5, inner.y + tabHeight + 2 );
		g.drawLine( tabX - 2, inner.y + tabHeight + 3, tabX + tabWidth + 5, inner.y + tabHeight + 3 );

		// tab
		g.setColor( theme.subordinateBorderColor );
		// The selected tab reaches 2 pixels further on each side and starts at inner.y, above
		// the unselected ones.
		g.drawLine( tabX - 2 + 2, inner.y, tabX + tabWidth + 4 + 2 - 3, inner.y );
		g.drawLine( tabX - 2, inner.y + 2, tabX - 2, inner.y + tabHeight + 2 );
		g.drawLine( tabX - 2 + 1, inner.y + 1, tabX - 2 + 1, inner.y + 1 );
		g.setColor( theme.principalBorderColor );
		g.drawLine( tabX - 2 + 2, inner.y + 1, tabX + tabWidth + 4 + 2 - 3, inner.y + 1 );
		g.drawLine( tabX - 2 + 1, inner.y + 2, tabX - 2 + 1, inner.y + tabHeight + 2 );
		g.setColor( theme.principalHighlightColor );
		g.drawLine( tabX + tabWidth + 4 + 2 - 1, inner.y + 2, tabX + tabWidth + 4 + 2 - 1, inner.y + tabHeight + 2 );
		g.drawLine( tabX + tabWidth + 4 + 2 - 2, inner.y + 1, tabX + tabWidth + 4 + 2 - 2, inner.y + 2 );
		g.setColor( theme.subordinateHighlightColor );
		g.drawLine( tabX + tabWidth + 4 + 2 - 2, inner.y + 2, tabX + tabWidth + 4 + 2 - 2, inner.y + tabHeight + 2 );

		// text
		String text = ((TabItem) tabs.elementAt( selected )).text;
		if( ( flags & 2 ) == 2 &&
			images != null && images.getImageCount() > selected ) {
			// Unlike the other tabs, the selected tab's text only checks the panel's enabled
			// state.
			if( isEnabled() ) {
				g.setColor( getForeground() );
				g.drawString( text, tabX + 2 + iconSize.width + iconGap + ( tabWidth - iconGap - iconSize.width - fm.stringWidth( text ) ) / 2, inner.y + tabY );
			} else {
				g.setColor( theme.subordinateBorderColor );
				g.drawString( text, tabX + 2 + iconSize.width + iconGap + ( tabWidth - iconGap - iconSize.width - fm.stringWidth( text ) ) / 2 + 1, inner.y + tabY + 1 );
				g.setColor( theme.subordinateHighlightColor );
				g.drawString( text, tabX + 2 + iconSize.width + iconGap + ( tabWidth - iconGap - iconSize.width - fm.stringWidth( text ) ) / 2, inner.y + tabY );
			}
			try {
				if( !((TabItem) tabs.elementAt( selected )).enabled && disabledImages != null || !isEnabled() ) {
					g.drawImage( disabledImages.getImage( selected ), tabX + 2 + ( tabWidth - iconGap - iconSize.width - fm.stringWidth( text ) ) / 2, inner.y + ( tabHeight - iconSize.height ) / 2 + 1, null );
				} else {
					g.drawImage( images.getImage( selected ), tabX + 2 + ( tabWidth - iconGap - iconSize.width - fm.stringWidth( text ) ) / 2, inner.y + ( tabHeight - iconSize.height ) / 2 + 1, null );
				}
			} catch( ArrayIndexOutOfBoundsException e ) { }
		} else {
			// no images
			if( isEnabled() ) {
				g.setColor( getForeground() );
				g.drawString( text, tabX + 2 + ( tabWidth - fm.stringWidth( text ) ) / 2, inner.y + tabY );
			} else {
				g.setColor( theme.subordinateBorderColor );
				g.drawString( text, tabX + 2 + ( tabWidth - fm.stringWidth( text ) ) / 2 + 1, inner.y + tabY + 1 );
				g.setColor( theme.subordinateHighlightColor );
				g.drawString( text, tabX + 2 + ( tabWidth - fm.stringWidth( text ) ) / 2, inner.y + tabY );
			}
		}

		// draw border
		g.setClip( inner.x, inner.y, inner.width, inner.height );

		g.setColor( theme.subordinateBorderColor );
		g.drawLine( inner.x, inner.y + tabHeight + 2, inner.x, inner.y + inner.height - 1 );
		g.setColor( theme.principalBorderColor );
		g.drawLine( inner.x + 1, inner.y + tabHeight + 2 + 1, inner.x + 1, inner.y + inner.height - 2 );
		g.setColor( theme.principalHighlightColor );
		g.drawLine( inner.x + inner.width - 1, inner.y + tabHeight + 2, inner.x + inner.width - 1, inner.y + inner.height - 1 );
		g.setColor( theme.subordinateHighlightColor );
		g.drawLine( inner.x + inner.width - 2, inner.y + tabHeight + 2 + 1, inner.x + inner.width - 2, inner.y + inner.height - 2 );
	}


	/*
	 * REDRAW AVOIDANCE
	 */
	public final void update( Graphics g ) {
		// Paints into the offscreen image and copies it in one call, skipping the default clear,
		// so the panel does not flicker.
		Graphics dg = getOffscreenGraphics();	// get dbuf
		paint( dg );							// draw
		dg.dispose();
		dg.finalize();
		g.drawImage( offscreen, 0, 0, null );	// flush out
	}


	/*
	 * Change active tab
	 */
	public final void setSelectedIndex( int index ) throws ArrayIndexOutOfBoundsException {
		// Does nothing when the index is already selected or the target tab is disabled; an index
		// outside the list throws from elementAt.
		if( index != selected && ((TabItem) tabs.elementAt( index )).enabled ) {
			// hide active tab
			((TabItem) tabs.elementAt( selected )).component.setVisible( false );

			// show new one
			selected = index;
			((TabItem) tabs.elementAt( selected )).component.setVisible( true );

			// refresh
			Graphics g = getGraphics();
			if( g != null ) {
				// getGraphics returns null while the component is not displayable, so before then
				// only component visibility changes.
				update( g );
				g.dispose();
			}

			// focus
			((TabItem) tabs.elementAt( selected )).component.requestFocus();
		}
	}


	/*
	 * MOUSE EVENTS
	 */
	protected final void processMouseEvent( MouseEvent event ) {
		// press
		if( event.getID() == MouseEvent.MOUSE_PRESSED && ( event.getModifiers() & MouseEvent.BUTTON1_MASK ) == MouseEvent.BUTTON1_MASK &&
			isEnabled() && !tabs.isEmpty() && event.getY() < padding.top + tabHeight + 2 ) {
			// Walks the tabs left to right from x = 2 until the press falls within a tab's width
			// plus its 4-pixel gap; e.g. widths of 50 and a press at x 70 pass tab 0 (ends at 56)
			// and select tab 1.
			int offset = 2;
			int tabWidth = getTabWidth( 0 );
			int hoverTab = 0;

			while( offset <= event.getX() && offset + tabWidth + 4 < event.getX() ) {
				// past the last tab
				if( hoverTab + 1 == tabs.size() ) {
					// A press past the last tab returns here, so the superclass never sees this
					// event.
					return;
				}

				// move on to the next
				offset += getTabWidth( hoverTab ) + 4;
				tabWidth = getTabWidth( hoverTab++ + 1 );
			}

			// setSelectedIndex ignores a disabled tab, so pressing one changes nothing.
			setSelectedIndex( hoverTab );
		}

		// call superclass
		super.processMouseEvent( event );
	}


	/*
	 * FOCUS EVENTS
	 */
	protected final void processFocusEvent( FocusEvent event ) {
		super.processFocusEvent( event );

		// first time focus
		if( event.getID() == FocusEvent.FOCUS_GAINED ) {
			((TabItem) tabs.elementAt( selected )).component.requestFocus();
		}
	}


	/*
	 * Get content area (active tab) bounds
	 */
	protected final Rectangle getContentBounds() {
		// Inner bounds minus the tab row and the 2-pixel frame, then the content insets; e.g.
		// inner (2, 4, 196, 94), tabHeight 20, insets 2 gives (6, 28, 188, 66).
		Rectangle bounds = getInnerBounds();

		// compute bounds
		return new Rectangle( bounds.x + 2 + contentInsets.left, bounds.y + tabHeight + 2 + contentInsets.top, bounds.width - 4 - contentInsets.left - contentInsets.right, bounds.height - tabHeight - 4 - contentInsets.top - contentInsets.bottom );
	}


	/*
	 * Get offscreen context for rendering
	 */
	protected final Graphics getOffscreenGraphics() {
		Dimension size = getSize();

		// The buffer is replaced only when missing or too small, so after a shrink it can be
		// larger than the panel.
		if( offscreen == null || offscreen.getWidth( null ) < size.width ||
			offscreen.getHeight( null ) < size.height ) {
			// destroy
			if( offscreen != null ) {
				offscreen.flush();
			}
			// create
			offscreen = createImage( size.width, size.height );
		}

		return offscreen.getGraphics();
	}


	/*
	 * Get tabwidth
	 */
	protected final int getTabWidth( int tab ) throws ArrayIndexOutOfBoundsException {
		// With bit 1 every tab uses the widest measured width; bit 2 adds icon width and gap in
		// either mode. Relies on updateTabWidths having filled the cache during paint.
		if( ( flags & 1 ) == 1 ) {
			return maxTabWidth + ( ( ( flags & 2 ) == 2 ) ? iconGap + iconSize.width : 0 );
		}
		if( ( flags & 2 ) == 2 ) {
			return ((Integer) tabWidths.elementAt( tab )).intValue() + iconGap + iconSize.width;
		}
		return ((Integer) tabWidths.elementAt( tab )).intValue();
	}


	/*
	 * Update tabwidths
	 */
	protected final void updateTabWidths() {
		int tabWidth, maxWidth;
		FontMetrics fm;

		// needs rebuild
		if( tabWidths.isEmpty() || !getFont().equals( font ) ) {
			// If the toolkit gives no metrics the widths are left as they were, but the font is
			// still recorded.
			if( ( fm = Toolkit.getDefaultToolkit().getFontMetrics( getFont() ) ) != null ) {
				// prepare array
				tabWidths.setSize( tabs.size() );
				maxWidth = 0;

				for( int i=0; i < tabs.size(); i++ ) {
					// Each width is the text width plus 4 pixels and two icon gaps; e.g. 40-pixel
					// text with gap 4 gives 52.
					tabWidth = fm.stringWidth( ((TabItem) tabs.elementAt( i )).text ) + 2 + 2 + 2 * iconGap;
					maxWidth = Math.max( tabWidth, maxWidth );

					// set
					tabWidths.setElementAt( new Integer( tabWidth ), i );
				}

				maxTabWidth = maxWidth;
			}

			font = getFont();
		}
	}


	/*
	 * Compute tabbar height
	 */
	protected final int getTabBarHeight() {
		// Starts from the base size; with icons shown it adds 4 and takes the icon height plus 4
		// if larger; e.g. base 16 with 16-pixel icons gives 20.
		int height = super.getBaseSize();

		if( ( flags & 2 ) == 2 && images != null ) {
			height = Math.max( height + 4, images.getImageSize().height + 2 + 2 );
		}

		return height;
	}


	/*
	 * Set Content Bounds
	 */
	protected final void updateTabBounds() {
		Rectangle bounds = getContentBounds();

		// reset content comp.
		if( tabs.size() > 0 && !((TabItem) tabs.elementAt( 0 )).component.getBounds().equals( bounds ) ) {
			for( int i=0; i < tabs.size(); i++ ) {
				((TabItem) tabs.elementAt( i )).component.setBounds( bounds );
			}
		}
	}

	/*
	 * IMAGES
	 */
	private void updateDisabledImages() {
		ColorScheme theme = super.getTheme();

		// create
		if( images != null ) {
			disabledImages = images.createDisabledStrip( theme.subordinateHighlightColor, theme.subordinateBorderColor );
		}

		// store current colors
		Color color = theme.subordinateBorderColor;
		// Copies of both theme colors are kept, with or without a strip, so refreshDisabledImages
		// can spot a change by comparing values.
		shadowColor = new Color( color.getRed(), color.getGreen(), color.getBlue() );
		color = theme.subordinateHighlightColor;
		highlightColor = new Color( color.getRed(), color.getGreen(), color.getBlue() );
	}

	private void refreshDisabledImages() {
		ColorScheme theme = super.getTheme();

		// Runs on each paint; a thread starts on every paint until an updater has stored the new
		// colors.
		if( !ColorScheme.equalColors( theme.subordinateBorderColor, shadowColor ) || !ColorScheme.equalColors( theme.subordinateHighlightColor, highlightColor ) ) {
			// update in a thread
			new DisabledImageUpdater( this ).start();
		}
	}

	/**
	 * Package-level entry that lets DisabledImageUpdater run the private rebuild.
	 */
	static void updateDisabledImagesNow( TabbedPanel parent ) {
		parent.updateDisabledImages();
	}


	/*
	 * Store colors
	 */
	private Color shadowColor, highlightColor;

	/**
	 * One tab: its caption, the index of its icon in the image strip, and the component it shows.
	 */
	public static class TabItem {
		public String text;
		public int image;
		public java.awt.Component component;
		public boolean enabled = true;

		public TabItem( String text, int image, java.awt.Component component ) {
			this.text = text;
			this.image = image;
			this.component = component;
		}
	}
}
