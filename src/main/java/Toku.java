/*
 * Holds a 9x9 sudoku board as text fields grouped into nine 3x3 panels and fills it by
 * backtracking. keisan copies digits 1 to 9 from the fields into the masu array and marks them as
 * given. bt then fills the remaining cells, after which keisan writes masu back to every field.
 * check validates the whole board after each trial digit, and the key listener recolors cells to
 * flag input that is not a single digit.
 */
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;

//メイン動作
class Toku{
	public static int MODE9x9=1;
	
	JFrame pf;
	
	JPanel[] p;
	
	int mode;
	int[][] masu;
	//0は未定義
	
	JTextField[][] textmasu;
	
	Toku(JFrame pf, int mode){
		this.pf=pf;
		this.mode=mode;
		
		if(this.mode==MODE9x9){
			pf.getContentPane().setLayout(new GridLayout(3,3,3,3));
			
			p=new JPanel[9];
			
			for(int y=0;y<9;y++){
				p[y]=new JPanel(new GridLayout(3,3,1,1));
				pf.getContentPane().add(p[y]);
			}
			
			masu=new int[9][9];
			textmasu=new JTextField[9][9];
			
			for(int y=0;y<9;y++){
				for(int x=0;x<9;x++){
					textmasu[x][y]=new JTextField("");
					textmasu[x][y].setHorizontalAlignment(JTextField.CENTER);
					textmasu[x][y].addKeyListener(new textmasu_key());
					textmasu[x][y].addActionListener(new textmasu_action());
					// Each cell goes into the panel of its 3x3 box; for x=4, y=7 the index is
					// 3*2+1=7. Because y is the outer loop, each panel receives its cells row by
					// row.
					p[3*(y/3)+x/3].add(textmasu[x][y]);
				}
			}
		}
	}
	
	public void keisan(){
		// masu -> textmasu
		if(mode==MODE9x9){
			boolean[][] given=new boolean[9][9];
			for(int y=0;y<9;y++){
				for(int x=0;x<9;x++){
					if(textmasu[x][y].getText().matches("[1-9]")){
						masu[x][y]=Integer.valueOf(textmasu[x][y].getText());
						given[x][y]=true;
					}else{
						masu[x][y]=0;
						given[x][y]=false;
					}
				}
			}
			// If no solution exists, bt resets every non-given cell to 0, so those fields show
			// "0".
			bt(given,0,0);
			for(int y=0;y<9;y++){
				for(int x=0;x<9;x++){
					textmasu[x][y].setText(String.valueOf(masu[x][y]));
				}
			}
		}
	}
	
	//backtracking
	private boolean bt(boolean[][] given,int x, int y){
		System.out.println(x+","+y);
		if(given[x][y]){
			if(x==8&&y==8){
				return true;
			}else{
				// Cells are visited row by row: from (8,2) the next cell is ((8+1)%9, 2+9/9) =
				// (0,3).
				return bt(given,(x+1)%9,y+(x+1)/9);
			}
		}else{
			for(int i=1;i<=9;i++){
				System.out.println(i);
				masu[x][y]=i;
				if(!check()){
					continue;
				}
				if(x==8&&y==8){
					return true;
				}else{
					if(bt(given,(x+1)%9,y+(x+1)/9)){
						return true;
					}
				}
			}
			masu[x][y]=0;
			return false;
		}
	}
	
	private boolean check(){
		boolean Xmi[][];
		boolean Ymi[][];
		boolean Smi[][];
		Xmi=new boolean[9][9];
		Ymi=new boolean[9][9];
		Smi=new boolean[9][9];
		for(int y=0;y<9;y++){
			for(int x=0;x<9;x++){
				Xmi[x][y]=false;
				Ymi[x][y]=false;
			}
		}
		for(int y=0;y<9;y++){
			for(int x=0;x<9;x++){
				if(masu[x][y]==0){
					//skip
				}else{
					// Xmi is indexed by row, Ymi by column and Smi by box, each paired with the
					// digit minus one, so a digit seen twice in any row, column or box rejects the
					// board.
					if(Xmi[y][masu[x][y]-1]||Ymi[x][masu[x][y]-1]||Smi[3*(y/3)+x/3][masu[x][y]-1]){
						return false;
					}else{
						Xmi[y][masu[x][y]-1]=true;
						Ymi[x][masu[x][y]-1]=true;
						Smi[3*(y/3)+x/3][masu[x][y]-1]=true;
					}
				}
			}
		}
		return true;
	}
	
	public void clearTextmasu(){
		for(int y=0;y<9;y++){
			for(int x=0;x<9;x++){
				textmasu[x][y].setText("");
				textmasu[x][y].setBackground(Color.WHITE);
			}
		}
	}
	
	class textmasu_action implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			System.out.println();
		}
	}
	
	class textmasu_key extends KeyAdapter {
		@Override
		public void keyReleased(KeyEvent e) {
			if(mode==MODE9x9){
				for(int y=0;y<9;y++){
					for(int x=0;x<9;x++){
						// Empty fields turn white, a single digit 1 to 9 turns light gray, and
						// anything else turns red.
						if(textmasu[x][y].getText().matches("")){
							textmasu[x][y].setBackground(Color.WHITE);
						}else if(textmasu[x][y].getText().matches("[1-9]")){
							textmasu[x][y].setBackground(Color.LIGHT_GRAY);
						}else{
							textmasu[x][y].setBackground(Color.RED);
						}
					}
				}
			}
		}
	}
}
