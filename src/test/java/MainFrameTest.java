/*
 * Drives MainFrame's Swing window directly from tests. Each test fills the 81 text fields from an
 * 81-character row-major string, with a dot for an empty cell, then clicks menu items or fires
 * listeners and reads the fields back. Every test gets a fresh MainFrame from the field
 * initialiser. After each test, close disposes all open windows. Printed output is captured by
 * quietly, and the About test uses a second thread to dismiss the modal dialog.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Test;

public class MainFrameTest {
	static final String PUZZLE=
			"53..7....6..195....98....6.8...6...34..8.3..17...2...6.6....28....419..5....8..79";
	static final String SOLUTION=
			"534678912672195348198342567859761423426853791713924856961537284287419635345286179";
	
	MainFrame frame=new MainFrame();
	
	@After
	public void close(){
		for(Window w:Window.getWindows()){
			w.dispose();
		}
	}
	
	void type(String grid){
		for(int i=0;i<81;i++){
			char c=grid.charAt(i);
			// Character i sits at row i/9 and column i%9, so the first array index is the column;
			// for example, i=10 fills textmasu[1][1].
			frame.toku.textmasu[i%9][i/9].setText(c=='.'?"":String.valueOf(c));
		}
	}
	
	void assertGrid(String grid){
		for(int i=0;i<81;i++){
			assertEquals("cell "+i,String.valueOf(grid.charAt(i)),frame.toku.textmasu[i%9][i/9].getText());
		}
	}
	
	String quietly(Runnable r){
		PrintStream out=System.out;
		ByteArrayOutputStream buf=new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf,true));
		try{
			r.run();
		}finally{
			// Restoring in finally keeps later tests printing to the real console even if the
			// action throws.
			System.setOut(out);
		}
		return buf.toString();
	}
	
	@Test
	public void startShowsTheGridAndMenus(){
		close();
		MainFrame.main(new String[0]);
		JFrame shown=null;
		for(Frame f:Frame.getFrames()){
			if(f.isVisible()&&"ひた独".equals(f.getTitle())){
				shown=(JFrame)f;
			}
		}
		assertNotNull(shown);
		int fields=0;
		for(Component box:shown.getContentPane().getComponents()){
			// Each content-pane child is treated as a container of fields, and the 81 fields are
			// counted across all of them.
			for(Component f:((Container)box).getComponents()){
				fields+=f instanceof JTextField?1:0;
			}
		}
		assertEquals(81,fields);
		assertEquals("ファイル",shown.getJMenuBar().getMenu(0).getText());
		assertEquals("計算",shown.getJMenuBar().getMenu(1).getText());
		assertEquals("ヘルプ",shown.getJMenuBar().getMenu(2).getText());
		assertEquals(JFrame.EXIT_ON_CLOSE,shown.getDefaultCloseOperation());
	}
	
	@Test
	public void keyReleaseColoursEveryCell(){
		JTextField[][] t=frame.toku.textmasu;
		t[0][0].setText("5");
		t[1][0].setText("a");
		t[2][0].setText("12");
		t[3][0].setBackground(Color.RED);
		for(KeyListener l:t[0][0].getKeyListeners()){
			l.keyReleased(new KeyEvent(t[0][0],KeyEvent.KEY_RELEASED,0,0,KeyEvent.VK_5,'5'));
		}
		// One key release recolours every cell. A single digit turns light grey, other text turns
		// red, and an empty cell turns white even if it was red.
		assertEquals(Color.LIGHT_GRAY,t[0][0].getBackground());
		assertEquals(Color.RED,t[1][0].getBackground());
		assertEquals(Color.RED,t[2][0].getBackground());
		assertEquals(Color.WHITE,t[3][0].getBackground());
	}
	
	@Test
	public void enterPrintsAnEmptyLine(){
		assertEquals(System.lineSeparator(),quietly(()->frame.toku.textmasu[4][4].postActionEvent()));
	}
	
	@Test
	public void startSolvesTheTypedPuzzle(){
		type(PUZZLE);
		quietly(()->frame.mcalcstart.doClick());
		assertGrid(SOLUTION);
	}
	
	@Test
	public void solvingRules(){
		// an entry that is not one digit counts as empty and is solved
		type(SOLUTION);
		frame.toku.textmasu[2][0].setText("12");
		frame.toku.textmasu[8][8].setText("a");
		quietly(()->frame.mcalcstart.doClick());
		assertGrid(SOLUTION);
		// clashing givens: no solution, the unfilled cells show 0
		type("5.......5"+".".repeat(72));
		quietly(()->frame.mcalcstart.doClick());
		// Row one holds 5 twice, so no solution exists and every cell the solver fills is left as
		// 0.
		assertGrid("500000005"+"0".repeat(72));
	}
	
	@Test
	public void clearEmptiesAndWhitensEveryCell(){
		type(SOLUTION);
		frame.toku.textmasu[5][5].setBackground(Color.RED);
		frame.mfileclear.doClick();
		for(JTextField[] col:frame.toku.textmasu){
			for(JTextField f:col){
				assertEquals("",f.getText());
				assertEquals(Color.WHITE,f.getBackground());
			}
		}
	}
	
	@Test
	public void aboutShowsTheMessageBox() throws Exception{
		String[] title=new String[1];
		Thread closer=new Thread(()->{
			// Polls every 50 ms for at most 200 rounds, about ten seconds, and stops once a title
			// is recorded.
			for(int i=0;i<200&&title[0]==null;i++){
				for(Window w:Window.getWindows()){
					if(w instanceof JDialog&&w.isShowing()){
						title[0]=((JDialog)w).getTitle();
						// Disposing the modal dialog lets the blocked doClick call on the test
						// thread return.
						w.dispose();
					}
				}
				try{
					Thread.sleep(50);
				}catch(InterruptedException e){
					return;
				}
			}
		});
		closer.start();
		frame.mhelpabout.doClick();
		closer.join();
		assertEquals("\"ひた独\"について",title[0]);
	}
}
