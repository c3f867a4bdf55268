/*
 * Builds the main window. The Toku object fills the content pane with the 9x9 grid, and a menu bar
 * drives it: the clear item calls Toku's clearTextmasu, the start item calls keisan, and the help
 * item shows an information dialog.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

//メインウィンドウ
class MainFrame extends JFrame{
	Toku toku;
	
	JMenuBar mb=new JMenuBar();
	JMenu mfile=new JMenu("ファイル");
	JMenuItem mfileclear=new JMenuItem("消去");
	JMenu mcalc=new JMenu("計算");
	JMenuItem mcalcstart=new JMenuItem("開始");
	JMenu mhelp=new JMenu("ヘルプ");
	JMenuItem mhelpabout=new JMenuItem("\"ひた独\"について");
	
	public static void main(String[] args){
		new MainFrame();
	}
	
	MainFrame(){
		// Toku adds its panels to this frame's content pane, so it is created before setVisible
		// shows the window.
		toku=new Toku(this,Toku.MODE9x9);
		this.setTitle("ひた独");
		this.setSize(400,400);
		this.setLocationByPlatform(true);
		mfile.add(mfileclear);
		mb.add(mfile);
		mcalc.add(mcalcstart);
		mb.add(mcalc);
		
		mhelp.add(mhelpabout);
		mb.add(mhelp);
		
		this.setJMenuBar(mb);
		this.setVisible(true);
		
		// Each menu item gets its own inner-class listener, and each listener reaches toku through
		// the enclosing frame.
		mfileclear.addActionListener(new mfileclear_action());
		mcalcstart.addActionListener(new mcalcstart_action());
		mhelpabout.addActionListener(new mhelpabout_action());
		
		this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}
	
	class mcalcstart_action implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			toku.keisan();
		}
	}
	
	class mfileclear_action implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			toku.clearTextmasu();
		}
	}
	
	class mhelpabout_action implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// A null parent centers the dialog on the screen rather than over this frame.
			JOptionPane.showMessageDialog(null,
					  "\"ひた独\" (ひたすら数独)\nVer.0.9.0\nバックトラック法により、力ずくで数独を解きます。",
					  "\"ひた独\"について",
					  JOptionPane.INFORMATION_MESSAGE);
		}
	}
}
