/*
 * Runs a full-screen Swing game of toy-buying word problems with prices in pounds, and keeps a
 * per-type history of tries and successes in a text file. Pressing play calls imagesrun, which
 * picks a problem type weighted by that history, draws a name, toys and numbers, builds the
 * sentences from the word table and lays out the price list and the twenty number buttons. The
 * child can answer directly, ask the teacher (helpb, then gob once per step) to fill a five-box
 * working grid, or sketch that grid alone with writeb and fill boxes that are checked as they go.
 * Clicks run on the event thread, while recordings and board updates run in short worker threads;
 * all of them share the frame's fields, and the wait flag makes most buttons ignore clicks until a
 * worker finishes. A final answer goes to ending or ending2, which update the counters and may
 * rewrite the history file.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.Formatter;
import java.util.Random;
import java.util.Scanner;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.event.MouseInputAdapter;

/**
 * The frame is its own ActionListener for every button. Clicks on labels go to theMouseListener,
 * and the nested Runnable classes run on new threads started from those handlers, reading and
 * writing the same fields.
 */
class NewFrame extends JFrame implements ActionListener{
	public static final String APP_ID = "Gproblems3";
	/**
	 * Its readhistoryfile fills tries and successes from the user's history file and its
	 * writehistoryfile writes them back; both go through the HistoryData helpers below.
	 */
	public final HistoryData history = new HistoryData();
	/**
	 * These six launch values are read once from system properties and handed back unchanged to
	 * AppLauncher when the window closes or exitb is pressed.
	 */
	private final int level;
	private final int case1;
	private final int page;
	private final int choice;
	private final int fromwhereLoader;
	private final int userId;
	/**
	 * Relative name of the per-user history file, for example GData3/history7.txt for usr=7.
	 * HistoryData prefixes it with Files/ and resolves it through DataPaths.getDataFile.
	 */
	String filenameSt;
	private Formatter output; 

	/**
	 * Scale factors from the 1366 by 768 design grid to the real frame, set by adjustscreen. Every
	 * position and size in the class is a design value multiplied by one of them.
	 */
	float xpixel,ypixel;
	int fontSize;
	/**
	 * Scratch outputs of findtheposition. Each call overwrites them, so the setBounds that uses
	 * them must come right after that call, before any other findtheposition.
	 */
	int xpos,ypos,xwidth,yheight;
	/**
	 * Scratch outputs of findIconsizes, read by the icon-scaling calls that follow it.
	 */
	int xIconWidth,yIconHeight;
	int xhelp,yhelp,xhelpinitial,yhelpinitial,helpwidth,helpheight;
	int answerwidth,answerheight;
	int []xanswer;
	int []yanswer;
	int screenW,screenH;
	float ratio;

	public void readHistoryFile() {
		history.readhistoryfile();
	}

	public void writeHistoryFile(int number) {
		history.writehistoryfile(number);
	}
		
	//-------------------------------------------------------------
	int []tries=new int[7];
	/**
	 * Per-type counters indexed 1 to 6 by theproblem; index 0 is never used. They are loaded from
	 * the history file, raised by the ending runnables and shown by displayHistory.
	 */
	int []successes=new int[7];
	/**
	 * Success rate per type, computed in definetheproblemnum; the value 2 marks a type with no
	 * tries yet.
	 */
	float [] probabilitycorrect=new float[7];
	/**
	 * Weighted pool for the random type choice. Each type fills a run of slots whose length grows
	 * with its failure rate and with how few tries it has. A type takes at most 22 slots, so six
	 * types use at most 132 and the 200 usable slots suffice.
	 */
	int []numbertochoice=new int[201];
	 
	/**
	 * Word table filled by definelines. writeproblem sets entries 101 to 103 to the current three
	 * numbers, so problem steps can refer to numbers by index just as they refer to words.
	 */
	String []theword=new String[150];//must be greater than numlines* linelrn
	/**
	 * Each problem type is a sequence of word indices from step 1 upward; writeproblem joins the
	 * theword entries for these steps to build the text.
	 */
	int[][] probleminstructions=new int[51][31];//[nun problem][nun step]
	int []thetype= new int[51];
	/**
	 * Number of text lines per problem, 2 or 3.
	 */
	int []linesofproblem= new int[51];
	int [][]newline= new int[51][4];	
	/**
	 * theproblem is the chosen type 1 to 6. typeofproblem is the formula number taken from thetype
	 * and used to compute theRezult.
	 */
	int theproblem,typeofproblem,answerofproblem;
	int []thenum,theoperation;
	int previousproblem,previousnum1,previousnum2,previousproblem1,previousproblem2;	
	
	 
	int xbase,ybase,basewidth,baseheight;
	/**
	 * Filled by definesiraofanswers with a random ordering of 1 to 4 in indices 1 to 4.
	 */
	int []siraofanswer=new int[5];
		/**
		 * namenum 1 to 3 picks the name word 54+namenum, and thesex (1 boy, 2 girl) picks the
		 * pronouns and the toy set. toynum1 to toynum3 are distinct toy indices into theword and
		 * toytimi. postowrite is the slot that receives the next number button: 1 is the answer
		 * box, 2 to 6 are numberLabel 1 to 5, and 0 means none. posofoperation is the selected
		 * operation circle, 0 for none.
		 */
		int namenum,thesex,toynum1,toynum2,toynum3,postowrite,posofoperation;
		/**
		 * theRezult is the correct answer computed in definenumbers; theAnswer is the last number
		 * pressed for the answer box.
		 */
		int thepro,periptosi,theRezult,theAnswer;
		/**
		 * thestep counts teacher-help steps, with 0 as the setup step. numberofLabel[i] holds the
		 * number typed into numberLabel i, with 0 meaning empty. toytimi[t] is the shown price of
		 * toy t.
		 */
		int thestep,xofLabel[],numberofLabel[],operationofLabel[],thegivenoperation,toytimi[];
		/**
		 * fromwhere is 1 on the choice screen and 2 during play; the window-closing handler reads
		 * it.
		 */
		int Level,fromwhere;
		String []texttoytimi;
		String operationoffirstlabel;
	//-----------------------------------------------GUI COMPONENT-------------------------------------------

	JButton playb,exitb,homeb,helpb,againb,instructions1b,instructions2b,instructions3b,instructions4b,instructions5b,gob,writeb;
	JButton historyb,newhistoryb,button[],button2[];

	ImageIcon blueIcon,lightblueIcon,IconY[],byeIcon,playIcon,writeIcon,homeIcon,helpIcon,againIcon,instructionsIcon,textlabelIcon,answerlabelIcon,histanswerlabelIcon;
	ImageIcon numberRIcon,numberGIcon,numberWIcon,helpnumberRIcon,helpnumberGIcon,helpnumberWIcon,explainIcon;
	ImageIcon circleGIcon,circleWIcon,circleRIcon,baseIcon,buttonIcon,answerbaseIcon,goIcon,plusIcon,minusIcon,timesIcon,divideIcon;
	ImageIcon helpplusIcon,helpequalIcon,helpminusIcon,buttonPanelIcon,pinakasIcon,katalogosIcon;

	JLabel textLabel,katalogosLabel;
	JLabel []texttimiLabel, histanswerLabel,histtextanswerLabel,numberLabel,textnumberLabel;
	JLabel texthelpLabel1,texthelpLabel2,operationLabel[],helpequalLabel,explainLabel;	
	JPanel explainPanel;
	JLabel gotextLabel,infoLabel,waitLabel,numsuccessLabel[],linetextLabel[],circleLabel[],circle2Label[],baseLabel,oppLabel;
	JLabel wordeuroLabel,baseanswerLabel,answerbaseLabel,tittle1baseLabel,tittle2baseLabel,textanswerbaseLabel,pinakasLabel;
	JPanel historyPanel,infoPanel;

	JPanel successPanel[],triesPanel[],numsuccessPanel[],backgroundPanel;
	JLabel wallPanelLabel,floorPanelLabel,buttonPanel;
	/**
	 * Text typed into each slot, indexed like postowrite; an empty string marks a blank slot for
	 * changeallLabelscolor.
	 */
	String []stofposition=new String[10];		
	/**
	 * wait is raised while a worker thread owns the board and blocks most button handlers.
	 * hastakenhelp stops a correct answer from counting as a success. towrite and tohelp tell
	 * which of write mode and help mode is active. again and fromhistory make imagesrun skip the
	 * weighted type choice.
	 */
	boolean hastakenhelp,iscorrect,answerisgiven,exit,firsttime,sketchfirsttime,iswritteninfile,towrite,tohelp,wait,again;
	/**
	 * iswrong is indexed like postowrite. operationiswritten[1..2] records that the matching
	 * circle holds the right sign. isok is rebuilt by findifitiswrong for boxes 1 to 5.
	 */
	boolean []iswrong=new boolean[10],operationiswritten=new boolean[3],isok;

	boolean tosketch,fromhistory,withsound;

	Scanner input;	
	
	/**
	 * Builds the whole window once: reads the launch properties, sizes the frame, loads and scales
	 * every image, creates and adds all components with their listeners, then shows the choice
	 * screen. Components not in use are parked off-screen instead of removed, so later screens
	 * only move them.
	 */
	public NewFrame()//---------------------------------CONSTRUCTOR------------------------------------
	{	
		// Each property defaults to 0 when absent. A value that is not an integer makes parseInt
		// throw, and the frame is not built.
		level = Integer.parseInt(System.getProperty("lvl", "0"));		
		case1 = Integer.parseInt(System.getProperty("case", "0"));
		page = Integer.parseInt(System.getProperty("page", "0"));
		choice = Integer.parseInt(System.getProperty("choice", "0"));
		fromwhereLoader = Integer.parseInt(System.getProperty("fromwhereLoader", "0"));		
		userId = Integer.parseInt(System.getProperty("usr", "0"));
		// Built from userId so that each user keeps a separate history file.
		filenameSt = "GData3/history"+Integer.toString(userId)+".txt"; 
		fromwhere=1;

		// Closing is handled by the listener below instead of by Swing, so the window closes only
		// through AppLauncher. If that call throws, the exception is swallowed and the window
		// stays open.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter () {					
			// Both fromwhere cases make the same call; any other value of fromwhere ignores the
			// close request.
			public void windowClosing(WindowEvent evt) {
				switch(fromwhere){
				case 1:
					try{
						AppLauncher.returnToEnLoaderAndExit(Gproblems3.class, level, case1, page, choice, fromwhereLoader, userId);
					}
					catch (Exception e){}
					break;
				case 2:
					try{
						AppLauncher.returnToEnLoaderAndExit(Gproblems3.class, level, case1, page, choice, fromwhereLoader, userId);	
					}catch (Exception e){}
					break;
				default: break;
				}}
		}	);
		// ratio is the design height over width, 768/1366, which adjustscreen uses to keep that
		// aspect.
		fromhistory=false;firsttime=true;sketchfirsttime=true;ratio=0.562225475f;

		// Must run before any design value is scaled, because xpixel and ypixel are zero until it
		// sets them.
		adjustscreen();
		thenum=new int[5];theoperation=new int[3];
		xofLabel=new int[11];numberofLabel=new int[6];operationofLabel=new int [3];
		xhelpinitial=(int)(1270*xpixel);yhelpinitial=(int)(10*ypixel);
		helpwidth=(int)(40*xpixel);helpheight=(int)(40*ypixel);
		answerwidth=(int)(150*xpixel);answerheight=(int)(75*ypixel);

		xbase=(int)(570*xpixel);ybase=(int)(600*ypixel);
		basewidth=(int)(250*xpixel);baseheight=(int)(75*ypixel);
		// With a null layout, every component is placed only by its own setBounds call.
		setSize(screenW,screenH);		
		setLayout(null);	
		setVisible(true);
		// findIconsizes sets xIconWidth and yIconHeight for the icons that follow. Each image is
		// scaled once here and then reused, so a new icon needs a findIconsizes call for its
		// design size first.
		findIconsizes(1400,800);
		blueIcon=new ImageIcon(new ImageIcon("Files/Pic/blue.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,java.awt.Image.SCALE_SMOOTH));
		lightblueIcon=new ImageIcon(new ImageIcon("Files/Pic/lightblue.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,java.awt.Image.SCALE_SMOOTH));
		findIconsizes(65,55);
		helpIcon=new ImageIcon(new ImageIcon("Files/Pic/teacherb.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,java.awt.Image.SCALE_SMOOTH));
		findIconsizes(65,55);
		againIcon=new ImageIcon(new ImageIcon( "Files/Pic//again.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,java.awt.Image.SCALE_SMOOTH));
		findIconsizes(65,55);
		byeIcon=new ImageIcon(new ImageIcon("Files/Pic/bye.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,java.awt.Image.SCALE_SMOOTH));
		playIcon=new ImageIcon(new ImageIcon( "Files/Pic/play.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,java.awt.Image.SCALE_SMOOTH));
		homeIcon=new ImageIcon(new ImageIcon("Files/Pic/home.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,java.awt.Image.SCALE_SMOOTH));
		findIconsizes(65,55);
		instructionsIcon=new ImageIcon(new ImageIcon("Files/Pic/instructions.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,java.awt.Image.SCALE_SMOOTH));
		writeIcon=new ImageIcon(new ImageIcon("Files/Pic/towrite.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,java.awt.Image.SCALE_SMOOTH));
		findIconsizes(45,40);
		goIcon=new ImageIcon(new ImageIcon("Files/Pic/go.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,java.awt.Image.SCALE_SMOOTH));

		findIconsizes(800,120);
		textlabelIcon=new ImageIcon(new ImageIcon("Files/Pic/pink.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,java.awt.Image.SCALE_SMOOTH));
		findIconsizes(800,120);		
		katalogosIcon=new ImageIcon(new ImageIcon("Files/Pic/yellow.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,java.awt.Image.SCALE_SMOOTH));
		findIconsizes(80,40);
		histanswerlabelIcon=new ImageIcon(new ImageIcon( "Files/Pic//answerlabel.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,java.awt.Image.SCALE_SMOOTH));
		// Both answer-label icons come from the same image. The second is scaled to answerwidth by
		// answerheight rather than by the last findIconsizes.
		answerlabelIcon=new ImageIcon(new ImageIcon( "Files/Pic//answerlabel.gif").getImage().getScaledInstance(answerwidth,answerheight,java.awt.Image.SCALE_SMOOTH));

		findIconsizes(70,50);
		// The R, W and G box icons are scaled to answerwidth by answerheight, so the findIconsizes
		// calls around them do not change their size. The help versions below end up the same
		// size.
		numberRIcon=new ImageIcon(new ImageIcon("Files/Pic/num1R.gif").getImage().getScaledInstance(answerwidth,answerheight,java.awt.Image.SCALE_SMOOTH));
		numberWIcon=new ImageIcon(new ImageIcon("Files/Pic/num1W.gif").getImage().getScaledInstance(answerwidth,answerheight,java.awt.Image.SCALE_SMOOTH));
		numberGIcon=new ImageIcon(new ImageIcon("Files/Pic/num1G.gif").getImage().getScaledInstance(answerwidth,answerheight,java.awt.Image.SCALE_SMOOTH));

		findIconsizes(50,35);
		helpnumberRIcon=new ImageIcon(new ImageIcon("Files/Pic/num1R.gif").getImage().getScaledInstance(answerwidth,answerheight,java.awt.Image.SCALE_SMOOTH));
		helpnumberWIcon=new ImageIcon(new ImageIcon("Files/Pic/num1W.gif").getImage().getScaledInstance(answerwidth,answerheight,java.awt.Image.SCALE_SMOOTH));
		helpnumberGIcon=new ImageIcon(new ImageIcon("Files/Pic/num1G.gif").getImage().getScaledInstance(answerwidth,answerheight,java.awt.Image.SCALE_SMOOTH));

		// The base icon uses basewidth by baseheight, computed from the design size 250 by 75.
		baseIcon=new ImageIcon(new ImageIcon( "Files/Pic//base.gif").getImage().getScaledInstance(basewidth,baseheight,java.awt.Image.SCALE_SMOOTH));
		findIconsizes(40,32);
		circleWIcon=new ImageIcon(new ImageIcon( "Files/Pic/circleW.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,java.awt.Image.SCALE_SMOOTH));
		circleGIcon=new ImageIcon(new ImageIcon( "Files/Pic/circleG.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,java.awt.Image.SCALE_SMOOTH));
		circleRIcon=new ImageIcon(new ImageIcon( "Files/Pic/circleR.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,java.awt.Image.SCALE_SMOOTH));

		findIconsizes(54,40);
		buttonIcon=new ImageIcon(new ImageIcon("Files/Pic/button.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,java.awt.Image.SCALE_SMOOTH));
		findIconsizes(600,80);
		answerbaseIcon=new ImageIcon(new ImageIcon( "Files/Pic/magenta.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,java.awt.Image.SCALE_SMOOTH));

		findIconsizes(615,95);
		buttonPanelIcon=new ImageIcon(new ImageIcon("Files/Pic//buttonpanel.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,java.awt.Image.SCALE_SMOOTH));	
		findIconsizes(800,400);
		pinakasIcon=new ImageIcon(new ImageIcon( "Files/Pic/lightgray.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,java.awt.Image.SCALE_SMOOTH));

		findIconsizes(45,37);
		plusIcon=new ImageIcon(new ImageIcon( "Files/Pic/add.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,java.awt.Image.SCALE_SMOOTH));
		minusIcon=new ImageIcon(new ImageIcon("Files/Pic/minus.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,java.awt.Image.SCALE_SMOOTH));
		timesIcon=new ImageIcon(new ImageIcon("Files/Pic/times.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,java.awt.Image.SCALE_SMOOTH));
		divideIcon=new ImageIcon(new ImageIcon("Files/Pic/div.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,java.awt.Image.SCALE_SMOOTH));
		findIconsizes(40,32);
		helpplusIcon=new ImageIcon(new ImageIcon( "Files/Pic/add.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,java.awt.Image.SCALE_SMOOTH));
		helpminusIcon=new ImageIcon(new ImageIcon("Files/Pic/minus.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,java.awt.Image.SCALE_SMOOTH));
		helpequalIcon=new ImageIcon(new ImageIcon("Files/Pic/equal.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,java.awt.Image.SCALE_SMOOTH));

		// IconY[t] is the image for number t, 1 to 20; index 0 stays null. Each image matches
		// button[t], so pressing button[t] enters the number t.
		IconY=new ImageIcon[21];
		findIconsizes(54,40);
		for(int t=1;t<21;t++)
		{	 	
			String s=Integer.toString(t);
			String s1="Files/Pic/numberY"+s+".gif";				
			findIconsizes(54,40);
			IconY[t]=new ImageIcon(new ImageIcon(s1).getImage().getScaledInstance(xIconWidth,yIconHeight,java.awt.Image.SCALE_SMOOTH));
		}	
		// Price-list captions for toy indices 1 to 9, matching the toy words at theword 1 to 9;
		// writeproblem appends the price and the pound sign.
		toytimi=new int[10];texttoytimi=new String[10];	
		texttoytimi[1]="doll .................";
		texttoytimi[2]="ball  ................ ";
		texttoytimi[3]="airplane  ..........";
		texttoytimi[4]="bear   ..............";
		texttoytimi[5]="doggy  ..............";
		texttoytimi[6]="kitten  .............. ";
		texttoytimi[7]="drum  ..............";
		texttoytimi[8]="ship  .................";
		texttoytimi[9]="tractor  ..............";

		//------------------------------------BUTTONS-----------------------------
		playb= new JButton(playIcon);	writeb= new JButton(writeIcon);
		exitb=new JButton(byeIcon);		homeb=new JButton(homeIcon);
		// fontSize is a scratch value, reset before each group of fonts.
		fontSize=(int)(18*xpixel);
		historyb=new JButton("HISTORY");historyb.setFont(new Font("Serif", Font.PLAIN, fontSize));historyb.setForeground(Color.blue);historyb.addActionListener(this);		
		newhistoryb=new JButton("CLEAR HISTORY");newhistoryb.setFont(new Font("Serif", Font.PLAIN, fontSize));newhistoryb.addActionListener(this);newhistoryb.setForeground(Color.blue); 	

		instructions1b= new JButton(instructionsIcon);		instructions2b= new JButton(instructionsIcon);
		instructions3b= new JButton(instructionsIcon);		instructions4b= new JButton(instructionsIcon);
		instructions5b=new JButton(instructionsIcon);
		gob=new JButton(goIcon);

		button=new JButton[21];
		for(int i=1;i<21;i++)
		{button[i]= new JButton(IconY[i]);
		}
		button2=new JButton[3];
		// actionPerformed judges these two text buttons by the sign of theRezult: button2[1]
		// counts as right when theRezult is 0 or more, and button2[2] when it is negative.
		button2[1]=new JButton("ÍÁÉ");button2[2]=new JButton("Ï×É");
		fontSize=(int)(25*xpixel);
		button2[1].setFont(new Font("Serif", Font.BOLD, fontSize));button2[2].setFont(new Font("Serif", Font.BOLD, fontSize));
		//------------------SUCC / TRIES LABELS IN INFOPANEL---------------------_	
		numsuccessPanel=new JPanel[7];numsuccessLabel= new JLabel[7];
		successPanel= new JPanel[7];	triesPanel= new JPanel[7];
		for(int i=1;i<7;i++)
		{	numsuccessPanel[i]= new JPanel();
		numsuccessPanel[i].setSize((int)(150*xpixel),(int)(50*ypixel));numsuccessLabel[i]= new JLabel();	
		numsuccessPanel[i].setBackground(Color.yellow);
		successPanel[i]= new JPanel();	triesPanel[i]= new JPanel();
		triesPanel[i].setSize((int)(350*xpixel),(int)(50*ypixel));successPanel[i].setSize((int)(350*xpixel),(int)(50*ypixel));
		successPanel[i].setBackground(Color.green);triesPanel[i].setBackground(Color.yellow);
		}
		//------------------------------------------------------------------------
		historyPanel=new JPanel();backgroundPanel=new JPanel();helpb=new JButton(helpIcon);
		againb=new JButton(againIcon);wallPanelLabel=new JLabel(lightblueIcon);
		floorPanelLabel=new JLabel(blueIcon);textLabel=new JLabel(textlabelIcon);
		katalogosLabel=new JLabel(katalogosIcon);histanswerLabel=new JLabel[7];
		for(int i=1;i<7;i++)
		{histanswerLabel[i]=new JLabel(histanswerlabelIcon);
		}
		histtextanswerLabel=new JLabel[7];fontSize=(int)(20*xpixel);
		for(int i=1;i<7;i++)
		{histtextanswerLabel[i]=new JLabel();histtextanswerLabel[i].setFont(new Font("Serif", Font.BOLD, fontSize));
		histtextanswerLabel[i].setForeground(Color.blue);histtextanswerLabel[i].setHorizontalAlignment(SwingConstants.CENTER);
		histtextanswerLabel[i].setVerticalAlignment(SwingConstants.CENTER);}
		//	-----------------------------------------	
		
		fontSize=(int)(30*xpixel);baseLabel =new JLabel(baseIcon);
		oppLabel=new JLabel();oppLabel.setFont(new Font("Serif", Font.BOLD, fontSize));
		oppLabel.setForeground(Color.blue);oppLabel.setHorizontalAlignment(SwingConstants.CENTER);
		oppLabel.setVerticalAlignment(SwingConstants.CENTER);	

		floorPanelLabel.setBackground(Color.gray);wallPanelLabel.setBackground(Color.lightGray); 
		//------INFO PANEL------------------------INFO PANEL--------------------------------INFO PANEL-----
		infoPanel=new JPanel();infoPanel.setBackground(Color.pink);
		fontSize=(int)(21*xpixel);
		infoLabel=new JLabel("BYING THINGS PART B");infoLabel.setForeground(Color.blue);
		infoLabel.setFont(new Font("Serif", Font.BOLD, fontSize));
		infoLabel.setHorizontalAlignment(SwingConstants.CENTER);infoLabel.setVerticalAlignment(SwingConstants.CENTER);
		//------EXPLAIN PANEL------------------------EXPLAIN PANEL--------------------------------EXPLAIN PANEL-----
		explainPanel=new JPanel();explainPanel.setSize((int)(150*xpixel),(int)(30*ypixel));
		fontSize=(int)(15*xpixel);explainLabel=new JLabel("SUCC. / TRIES");explainLabel.setFont(new Font("Serif", Font.BOLD, fontSize));
		explainLabel.setHorizontalAlignment(SwingConstants.CENTER);explainLabel.setVerticalAlignment(SwingConstants.CENTER);
		explainLabel.setForeground(Color.blue);

		linetextLabel=new JLabel[5];fontSize=(int)(29*xpixel);
		for(int i=1;i<5;i++)
		{linetextLabel[i]=new JLabel();
		linetextLabel[i].setFont(new Font("Serif", Font.PLAIN, fontSize));
		linetextLabel[i].setForeground(Color.blue);linetextLabel[i].setHorizontalAlignment(SwingConstants.LEFT);
		linetextLabel[i].setVerticalAlignment(SwingConstants.CENTER);
		}
		texttimiLabel=new JLabel[10];fontSize=(int)(22*xpixel);
		for(int i=1;i<10;i++)
		{texttimiLabel[i]=new JLabel();texttimiLabel[i].setFont(new Font("Serif", Font.PLAIN, fontSize));
		texttimiLabel[i].setForeground(Color.blue);texttimiLabel[i].setHorizontalAlignment(SwingConstants.LEFT);
		texttimiLabel[i].setVerticalAlignment(SwingConstants.CENTER);
		}
		circleLabel=new JLabel[4];
		for(int i=1;i<4;i++)
		{circleLabel[i]=new JLabel(circleWIcon);}
		circle2Label=new JLabel[7];
		for(int i=1;i<7;i++)
		{circle2Label[i]=new JLabel(circleWIcon);}
		buttonPanel=new JLabel(buttonPanelIcon);

		baseanswerLabel=new JLabel(answerbaseIcon);
		fontSize=(int)(46*xpixel);
		answerbaseLabel=new JLabel(numberGIcon);					
		textanswerbaseLabel=new JLabel();textanswerbaseLabel.setFont(new Font("Serif", Font.BOLD, fontSize));
		textanswerbaseLabel.setForeground(Color.blue);textanswerbaseLabel.setHorizontalAlignment(SwingConstants.CENTER);
		textanswerbaseLabel.setVerticalAlignment(SwingConstants.CENTER);

		gotextLabel=new JLabel();fontSize=(int)(22*xpixel);
		gotextLabel.setFont(new Font("Serif", Font.BOLD, fontSize));
		gotextLabel.setForeground(Color.blue);gotextLabel.setHorizontalAlignment(SwingConstants.LEFT);
		gotextLabel.setVerticalAlignment(SwingConstants.CENTER);	

		fontSize=(int)(40*xpixel);
		wordeuroLabel=new JLabel();wordeuroLabel.setFont(new Font("Serif", Font.BOLD, fontSize));
		wordeuroLabel.setForeground(Color.blue);wordeuroLabel.setHorizontalAlignment(SwingConstants.CENTER);
		wordeuroLabel.setVerticalAlignment(SwingConstants.CENTER);

		fontSize=(int)(30*xpixel);
		tittle1baseLabel=new JLabel();tittle1baseLabel.setFont(new Font("Serif", Font.PLAIN, fontSize));
		tittle1baseLabel.setForeground(Color.blue);tittle1baseLabel.setText("ANSWER:");
		tittle2baseLabel=new JLabel();tittle2baseLabel.setFont(new Font("Serif", Font.PLAIN, fontSize));
		tittle2baseLabel.setForeground(Color.blue);
		pinakasLabel=new JLabel(pinakasIcon);
		numberLabel=new JLabel[7];textnumberLabel=new JLabel[7];
		fontSize=(int)(30*xpixel);
		// Only indices 1 to 5 are created. These are the five working boxes, and each
		// textnumberLabel[i] lies on numberLabel[i] to show its number.
		for(int i=1;i<6;i++)
		{numberLabel[i]=new JLabel(helpnumberGIcon);		
		textnumberLabel[i]=new JLabel();			textnumberLabel[i].setFont(new Font("Serif", Font.BOLD, fontSize));
		textnumberLabel[i].setForeground(Color.blue);	textnumberLabel[i].setHorizontalAlignment(SwingConstants.CENTER);
		textnumberLabel[i].setVerticalAlignment(SwingConstants.CENTER);
		}
		texthelpLabel1=new JLabel();fontSize=(int)(24*xpixel);
		texthelpLabel1.setFont(new Font("Serif", Font.BOLD, fontSize));
		texthelpLabel1.setForeground(Color.blue);texthelpLabel1.setVerticalAlignment(SwingConstants.CENTER);
		texthelpLabel1.setHorizontalAlignment(SwingConstants.LEFT);
		texthelpLabel2=new JLabel();fontSize=(int)(24*xpixel);
		texthelpLabel2.setFont(new Font("Serif", Font.BOLD, fontSize));
		texthelpLabel2.setForeground(Color.blue);texthelpLabel2.setVerticalAlignment(SwingConstants.CENTER);
		texthelpLabel2.setHorizontalAlignment(SwingConstants.LEFT);

		operationLabel=new JLabel[5];
		for(int i=1;i<5;i++)
		{operationLabel[i]=new JLabel();}

		helpequalLabel=new JLabel(helpequalIcon);

		// In a Swing container the component added first is painted on top, so the order of these
		// add calls is the stacking order. Text labels are added before their icon labels, and the
		// wall and floor labels added last form the background. A new component must be added
		// before anything it should cover.
		add(playb);  playb.addActionListener(this);
		add(exitb);  exitb.addActionListener(this);
		add(homeb);  homeb.addActionListener(this);
		add(instructions1b);  instructions1b.addActionListener(this);
		add(instructions2b);  instructions2b.addActionListener(this);
		add(instructions3b);  instructions3b.addActionListener(this);
		add(instructions4b);  instructions4b.addActionListener(this);
		add(instructions5b);  instructions5b.addActionListener(this);
		add(gob);gob.addActionListener(this);
		add(writeb);  writeb.addActionListener(this);

		add(gotextLabel);
		for(int i=1;i<7;i++) //------INFO PANEL---------------------INFO PANEL-------------------
		{add(numsuccessLabel[i]);add(numsuccessPanel[i]);add(successPanel[i]);add(triesPanel[i]); }
		add(helpb);  helpb.addActionListener(this);
		add(againb);  againb.addActionListener(this);
		for(int i=1;i<5;i++) 
		{add(linetextLabel[i]);}

		add(textLabel);  
		for(int i=1;i<10;i++) 
		{add(texttimiLabel[i]);}	
		add(katalogosLabel);
		for(int i=1;i<7;i++) 
		{add(histtextanswerLabel[i]);}			
		// Each clickable label gets its own theMouseListener instance; the listener tells the
		// labels apart by event source.
		for(int i=1;i<6;i++) 
		{add(textnumberLabel[i]);add(numberLabel[i]); numberLabel[i].addMouseListener(new theMouseListener());
		}
		add(texthelpLabel1);add(texthelpLabel2);
		add(wordeuroLabel);
		for(int i=1;i<5;i++) 
		{add(operationLabel[i]); operationLabel[i].addMouseListener(new theMouseListener());}
		add(helpequalLabel);

		add(oppLabel);add(baseLabel);
		for(int i=1;i<7;i++) 
		{add(histanswerLabel[i]); }

		for(int i=1;i<4;i++) 
		{add(circleLabel[i]); circleLabel[i].addMouseListener(new theMouseListener());
		}
		for(int i=1;i<7;i++) 
		{add(circle2Label[i]); circle2Label[i].addMouseListener(new theMouseListener());
		}

		for(int i=1;i<21;i++) 
		{add(button[i]);  button[i].addActionListener(this);}
		for(int i=1;i<3;i++) 
		{add(button2[i]);  button2[i].addActionListener(this);}

		add(textanswerbaseLabel);add(tittle1baseLabel);add(tittle2baseLabel);
		add(answerbaseLabel);add(baseanswerLabel);answerbaseLabel.addMouseListener(new theMouseListener());
		add(pinakasLabel); pinakasLabel.addMouseListener(new theMouseListener());

		add(buttonPanel);
		//---------------------------------------------------HISTORY PANEL----------------------
		add(historyb);add(newhistoryb);add(infoLabel);add(infoPanel);add(explainLabel);add(explainPanel);		
		// The gray and light-gray panels are added after the history widgets so that they lie
		// beneath them.
		add(backgroundPanel);		
		add(historyPanel);
		add(wallPanelLabel);add(floorPanelLabel);
		//----------choices screen
		screenForChoices();  
		//-----------------------------
		findtheposition(10,10,75,60);
		// Play and exit keep these positions on every screen; screenForChoices has already placed
		// the rest of the choice screen.
		playb.setBounds (xpos, ypos, xwidth, yheight);	
		findtheposition(10,80,75,60);
		exitb.setBounds(xpos,ypos, xwidth, yheight);
		// definelines fills the fixed word table once. The previous-problem fields start at 0,
		// which matches no type, so the first selection is unrestricted.
		definelines();
		previousproblem=0;previousproblem1=0;previousproblem2=0;previousnum1=0;previousnum2=0;  
		withsound=true;

	}
	/**
	 * Fits a frame with the 1366 by 768 aspect inside the screen and derives the scale factors. On
	 * a 1920 by 1080 screen h/w is 0.5625, not below ratio, so the width stays 1920 and the height
	 * becomes (int)(ratio*1920)=1079, then (int)(0.96*1079)=1035. That gives xpixel about 1.406
	 * and ypixel about 1.348. On a 2560 by 1080 screen the height limits instead: the width
	 * becomes (int)(1.77864583*1080)=1920 and the height 1036.
	 */
	public void adjustscreen() {
		ratio=0.562225475f;
			    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
			    int w = screenSize.width; int h=screenSize.height;
			    float diaf=(float)h/w;
			    float hw=1.77864583f;
			    // A lower height-to-width ratio means the screen is wider than the design, so the
			    // height is the limit; otherwise the width is. The extra factor 0.96 leaves part
			    // of the screen height unused.
			    if (diaf<ratio) 
			    	{screenH=h; screenW=(int)(hw*screenH);
			    	screenH=(int)(0.96*screenH);
			    	xpixel=(float)screenW/1366;  ypixel=(float)screenH/768;
			    	} 
			    	else
			    	{screenW=w; screenH=(int)(ratio*screenW);
			    	screenH=(int)(0.96*screenH);
			    	xpixel=(float)screenW/1366;  ypixel=(float)screenH/768;	
			      	}

			 }
	  /**
	   * Fixes the word table used by defineproblems and the help text. Toy words sit at 1 to 9 and
	   * punctuation and verbs from 13 upward. The three names sit at 55 to 57, so 54+namenum picks
	   * one. Entries 101 to 103 are left for writeproblem.
	   */
	  public void definelines(){
		  
		theword[1]="doll ";  theword[2]="ball ";theword[3]="airplane ";theword[4]="bear "; theword[5]="doggy ";   theword[6]="kitten ";  theword[7]="drum ";	  theword[8]="ship ";      theword[9]="tractor ";
		theword[13]=".  "; theword[14]=" "; theword[15]="?"; theword[16]=", "; theword[17]="bought "; theword[18]="one "; theword[19]="one ";theword[20]="How much money ";theword[21]="will ";theword[22]="pay "; 
		theword[23]="gave ";theword[24]="bank note ";  theword[25]="£";  theword[26]="has ";   

		theword[27]="buy ";  theword[28]="money ";  theword[29]="of ";   theword[30]="of ";  theword[31]="and "; 
		theword[32]="change ";   theword[33]="remain ";  
     	theword[34]="Are ";  theword[35]="enough ";  theword[36]="for "; theword[37]="to ";
		theword[38]="needs "; theword[39]="yet "; theword[40]=" "; 
		theword[44]="of "; 
		  
		theword[45]="take";   theword[46]="he ";    theword[47]="she ";  theword[48]="him ";   theword[49]="her  ";
		theword[50]="How much  ";   theword[51]="does  ";   theword[52]="need ";  theword[53]="from ";  theword[54]="if ";
		
		theword[55]="Tomas ";  theword[56]="George ";	theword[57]="Helen ";theword[58]="the ";
				
		theword[59]="costs ";   
		theword[60]="more ";  theword[61]="less ";  theword[62]="than ";   
		
	 	
	  }
	  public void defineproblems()
	  {int aa;
	  
		for (int j=0;j<51; j++)
		 {for (int i=0;i<31; i++)	{probleminstructions[j][i]=0;}	}
		for (int j=0;j<51; j++){thetype[j]=0;}	
		for(int i=0;i<51;i++){ for(int j=0;j<4;j++){newline[i][j]=0;}}
		
		thetype[1]=1;
			linesofproblem[1]= 2;  
		probleminstructions[1][1]= 54+namenum; probleminstructions[1][2]=17;
			// Toys 1 to 4 take word 19 before the toy word and the rest take word 18; both entries
			// hold the same text.
			if (toynum1<5){aa=19;} else {aa=18;}probleminstructions[1][3]=aa;probleminstructions[1][4]=toynum1;
		  	probleminstructions[1][5]=16;
			if (toynum2<5){aa=19;} else {aa=18;}probleminstructions[1][6]=aa;probleminstructions[1][7]=toynum2;
		 	probleminstructions[1][8]=31;if (toynum3<5){aa=19;} else {aa=18;}probleminstructions[1][9]=aa;probleminstructions[1][10]=toynum3;
		probleminstructions[1][11]=13; probleminstructions[1][12]=20;probleminstructions[1][13]=21;
		if (thesex==1) 
		{probleminstructions[1][14]=46; probleminstructions[1][15]=22;probleminstructions[1][16]=15;}
		else
		{probleminstructions[1][14]=47; probleminstructions[1][15]=22;probleminstructions[1][16]=15;}
		  newline[1][1]=12;newline[1][2]=17;
		
	//-----------------------------------
		thetype[2]=2;
			linesofproblem[2]= 2;  
		probleminstructions[2][1]= 54+namenum; probleminstructions[2][2]=26;
		probleminstructions[2][3]=101;probleminstructions[2][4]=25;probleminstructions[2][5]=14;
		probleminstructions[2][6]=31; probleminstructions[2][7]=21; 
			if (toynum1>4){aa=18;} else {aa=19;}probleminstructions[2][8]=27;probleminstructions[2][9]=aa;probleminstructions[2][10]=toynum1;
		probleminstructions[2][11]=31;
			if (toynum2>4){aa=18;} else {aa=19;}probleminstructions[2][12]=aa;probleminstructions[2][13]=toynum2;
		  	probleminstructions[2][14]=13;probleminstructions[2][15]=20;
											probleminstructions[2][16]=21;probleminstructions[2][17]=33;
		// Step 19 is set here and then overwritten by the pronoun chosen just below.
		probleminstructions[2][18]=37;probleminstructions[2][19]=46;
		if (thesex==1) 
		{probleminstructions[2][19]=48;probleminstructions[2][20]=15;}
		else
		{probleminstructions[2][19]=49;probleminstructions[2][20]=15;}
	     newline[2][1]=15;newline[2][2]=21;
	
	  //---------------------
		thetype[3]=2;
		 linesofproblem[3]= 3;  
		 probleminstructions[3][1]= 54+namenum; probleminstructions[3][2]=17;
			if (toynum1>4){aa=18;} else {aa=19;}probleminstructions[3][3]=aa;probleminstructions[3][4]=toynum1;
		 probleminstructions[3][5]=31;
			if (toynum2>4){aa=18;} else {aa=19;}probleminstructions[3][6]=aa;probleminstructions[3][7]=toynum2;
		 probleminstructions[3][8]=31;
		 	probleminstructions[3][9]=23;probleminstructions[3][10]=18;probleminstructions[3][11]=24;
		 probleminstructions[3][12]=44;probleminstructions[3][13]=101;probleminstructions[3][14]=25; 
		 probleminstructions[3][15]=13;probleminstructions[3][16]=50;probleminstructions[3][17]=32;
		 probleminstructions[3][18]=21; 
		if (thesex==1) 
		{probleminstructions[3][19]=46; probleminstructions[3][20]=45;probleminstructions[3][21]=15;}
		else
		{probleminstructions[3][19]=47; probleminstructions[3][20]=45;probleminstructions[3][21]=15;}
       newline[3][1]=10;newline[3][2]=16;newline[3][3]=22; 
		
//	---------------------
		thetype[4]=3;
			linesofproblem[4]=2;
			 probleminstructions[4][1]=54+namenum; probleminstructions[4][2]=26;
			 probleminstructions[4][3]=101;probleminstructions[4][4]=25;
			 probleminstructions[4][5]=13;probleminstructions[4][6]=50;
			 probleminstructions[4][7]=28;probleminstructions[4][8]=51;
			if (thesex==1) 
				{probleminstructions[4][9]=46; probleminstructions[4][10]=52;probleminstructions[4][11]=39;
				probleminstructions[4][12]=37; probleminstructions[4][13]=27;
				if (toynum1>4){aa=18;} else {aa=19;} probleminstructions[4][14]=aa;probleminstructions[4][15]= toynum1;
				probleminstructions[4][16]=31;
				if (toynum2>4){aa=18;} else {aa=19;}  probleminstructions[4][17]=aa; 	probleminstructions[4][18]= toynum2;
				probleminstructions[4][19]=15;}
			else
				{probleminstructions[4][9]=47; probleminstructions[4][10]=52;probleminstructions[4][11]=39;
				probleminstructions[4][12]=37; probleminstructions[4][13]=27;
				if (toynum1>4){aa=18;} else {aa=19;}	probleminstructions[4][14]=aa; probleminstructions[4][15]=toynum1;
				probleminstructions[4][16]=31;
				if (toynum2>4){aa=18;} else {aa=19;} 	 probleminstructions[4][17]=aa; probleminstructions[4][18]=toynum2;
				probleminstructions[4][19]=15;}
			 newline[4][1]=14;  newline[4][2]=20;
//-----------------------------------

		thetype[5]=4;
	 		linesofproblem[5]=2;
			// Problems 5 and 6 ask the total for two toys when the second is priced relative to
			// the first. Step 17 holds word 102, the difference thenum[2], and step 20 is "more"
			// in problem 5 or "less" in problem 6.
			probleminstructions[5][1]=50;probleminstructions[5][2]=28; 
			probleminstructions[5][3]=51;probleminstructions[5][4]=54+namenum;
			probleminstructions[5][5]=52;probleminstructions[5][6]=37; 
			probleminstructions[5][7]=27;
			if (toynum1>4){aa=18;} else {aa=19;} 	probleminstructions[5][8]=aa; probleminstructions[5][9]= toynum1;
				probleminstructions[5][10]=31;if (toynum2>4){aa=18;} else {aa=19;}  
				probleminstructions[5][11]=aa; 	probleminstructions[5][12]= toynum2;
			probleminstructions[5][13]=54;probleminstructions[5][14]=58; 
			probleminstructions[5][15]=toynum2;
			probleminstructions[5][16]=59;probleminstructions[5][17]=102; 
			probleminstructions[5][18]=25;
			probleminstructions[5][19]=14;probleminstructions[5][20]=60; 
			probleminstructions[5][21]=62;
			probleminstructions[5][22]=58;probleminstructions[5][23]=toynum1; 
			probleminstructions[5][24]=15;
			newline[5][1]=11;  newline[5][2]=25; 
//	---------------------------------
		thetype[6]=5;
		  		linesofproblem[6]=2;
			probleminstructions[6][1]=50;probleminstructions[6][2]=28; 
			probleminstructions[6][3]=51;probleminstructions[6][4]=54+namenum;
			probleminstructions[6][5]=52;probleminstructions[6][6]=37; 
			probleminstructions[6][7]=27;
			if (toynum1>4){aa=18;} else {aa=19;} 	probleminstructions[6][8]=aa; probleminstructions[6][9]=toynum1;
				probleminstructions[6][10]=31;if (toynum2>4){aa=18;} else {aa=19;}  
				probleminstructions[6][11]=aa; 	probleminstructions[6][12]=  toynum2;
			probleminstructions[6][13]=54;probleminstructions[6][14]=58; 
			probleminstructions[6][15]=toynum2;
			probleminstructions[6][16]=59;probleminstructions[6][17]=102; 
			probleminstructions[6][18]=25;
			probleminstructions[6][19]=14;probleminstructions[6][20]=61; 
			probleminstructions[6][21]=62;
			probleminstructions[6][22]=58;probleminstructions[6][23]=toynum1; 
			probleminstructions[6][24]=15;
			newline[6][1]=11;  newline[6][2]=25; 
//	---------------------------------
		thetype[7]=6;
		  		linesofproblem[7]=3;
				probleminstructions[7][1]= 54+namenum;probleminstructions[7][2]=26;
			probleminstructions[7][3]=101;probleminstructions[7][4]=25; 
			probleminstructions[7][5]=13;probleminstructions[7][6]=20;
			probleminstructions[7][7]=28;probleminstructions[7][8]=38; 
			probleminstructions[7][9]=39;probleminstructions[7][10]=36;
			probleminstructions[7][11]=37; probleminstructions[7][12]=27;  
		  				if (toynum1>4){aa=18;} else {aa=19;} probleminstructions[7][13]=aa; probleminstructions[7][14]= toynum1;
				probleminstructions[7][15]=31;if (toynum2>4){aa=18;} else {aa=19;}  
												probleminstructions[7][16]=aa; probleminstructions[7][17]=toynum2;
			probleminstructions[7][18]=54;if (toynum2>4){aa=49;} else {aa=50;} probleminstructions[7][19]=aa;
										probleminstructions[7][20]=toynum2;
			probleminstructions[7][21]=46; 
			probleminstructions[7][22]=103;probleminstructions[7][23]=25;probleminstructions[7][24]=47; 
			probleminstructions[7][25]=53;
			// Together the three tests cover every toy index from 1 upward, so aa is always
			// reassigned here.
			if (toynum1==1){aa=51;} else {}
			if (toynum1==2 || toynum1==3 || toynum1==4) {aa=52;} else {}
			if (toynum1>4 ) {aa=49;} else {}
				probleminstructions[7][26]=aa;probleminstructions[7][27]=toynum1; 
			probleminstructions[7][28]=15;
			newline[7][1]=12;  newline[7][2]=20; newline[7][3]=29; 
//		-------------------------
		thetype[8]=5;   
				linesofproblem[8]=3;
				probleminstructions[8][1]=54+namenum;probleminstructions[8][2]=26; 
				probleminstructions[8][3]=101;probleminstructions[8][4]=25;
				probleminstructions[8][5]=13;probleminstructions[8][6]=20; 
				probleminstructions[8][7]=28;
				probleminstructions[8][8]=21;
					if (thesex==1) {aa=29;} else {aa=30;}
			probleminstructions[8][9]=aa;  probleminstructions[8][10]=33;
			probleminstructions[8][11]=14;
			
			probleminstructions[8][12]=54;  
					if (toynum1>4){aa=18;} else {aa=19;}  probleminstructions[8][13]=27; probleminstructions[8][14]=aa; probleminstructions[8][15]= toynum1;
				probleminstructions[8][16]=31;if (toynum2>4){aa=18;} else {aa=19;}  
				probleminstructions[8][17]=aa;  	probleminstructions[8][18]=toynum2;
				probleminstructions[8][19]=31;
				if (toynum2>4){aa=49;} else {aa=50;} probleminstructions[8][20]=aa;
				probleminstructions[8][21]=toynum2;  
			probleminstructions[8][22]=46;
			probleminstructions[8][23]=103;
			probleminstructions[8][24]=25;
			probleminstructions[8][25]=48;
			probleminstructions[8][26]=53;
			if (toynum1==1){aa=51;} else {}
			if (toynum1==2 || toynum1==3 || toynum1==4) {aa=52;} else {}
			if (toynum1>4 ) {aa=49;} else {}
				probleminstructions[8][27]=aa;probleminstructions[8][28]=toynum1; 
			probleminstructions[8][29]=15; 
		
			newline[8][1]=13;  newline[8][2]=21; newline[8][3]=30; 
	}
	  /**
	   * Shows the pressed number in the slot selected by postowrite. The caller has already stored
	   * the number in numberofLabel, so findifitiswrong sees it. For slot 1 the answer box is also
	   * marked wrong when theAnswer differs from theRezult.
	   */
	  public void writenumber(String s){
		  
		  iswrong[postowrite]=false;findifitiswrong();
			switch(postowrite)
					{case 1: textanswerbaseLabel.setText(s); 				
						if (theAnswer!=theRezult) {iswrong[postowrite]=true;}break;
					case 2: textnumberLabel[1].setText(s);break;
					case 3: textnumberLabel[2].setText(s);break;
					case 4: textnumberLabel[3].setText(s);break;
					case 5: textnumberLabel[4].setText(s);break;
					case 6: textnumberLabel[5].setText(s);break;
					default: break;
					}
	  }
	  /**
	   * Recomputes iswrong[2..6] for the five working boxes against the expected grid nn: the top
	   * row is nn[1] op nn[2] = nn[3] and the bottom row is nn[4] op nn[5]. For problems 2 and 3
	   * the top row adds the two prices and the bottom row is the money minus that sum. For
	   * problem 4 the bottom row is the sum minus the money. For problems 5 and 6 the top row
	   * builds the second price from the first price and the difference, and the bottom row adds
	   * both prices.
	   */
	  public void findifitiswrong(){
		  int []nn=new int[6];
		  nn[1]=thenum[1];nn[2]=thenum[2];nn[3]=thenum[3];
		  if (theproblem==2 || theproblem==3)
		  {
			  nn[1]=thenum[2];nn[2]=thenum[3];nn[3]=nn[1]+nn[2]; 
			  nn[4]=thenum[1];nn[5]=nn[3]; 
		  }
		  if (theproblem==4)
		  {
			  nn[1]=thenum[2];nn[2]=thenum[3];nn[3]=nn[1]+nn[2]; nn[4]=nn[3]; 
			  nn[5]=thenum[1]; 
		  }
		  if (theproblem>4)
		  {
			  nn[1]=thenum[1];nn[2]=thenum[2];nn[3]=nn[1]+nn[2];
			  if (theproblem==6){nn[3]=nn[1]-nn[2];}
			  nn[4]=nn[1]; nn[5]=nn[3]; 
		  }
		  // isok[i] starts false and is set only when box i holds an acceptable number.
		  isok=new boolean[6];
		  for (int i=1;i<6;i++){isok[i]=false;}
		  int []ntries1=new int[21],nsuccess1=new int[21],ntries2=new int[21],nsuccess2=new int[21];
		 
		  for (int i=1;i<21;i++){ntries1[i]=0;nsuccess1[i]=0;ntries2[i]=0;nsuccess2[i]=0;}
		  // nsuccess1 counts how many times each value is expected among the first three boxes,
		  // and nsuccess2 among boxes 4 and 5. ntries1 and ntries2 count how many times each value
		  // has been matched, so a repeated value is accepted only as often as it is expected.
		  for (int i=1;i<4;i++) {nsuccess1[nn[i]]++;}
		  for (int i=4;i<6;i++) {nsuccess2[nn[i]]++;}
		  // Problem 1 accepts the three addends in any order. With thenum 3, 3 and 5, a child who
		  // types 3, 3, 3 matches 3 twice as expected, but the third 3 raises ntries1[3] to 3,
		  // above nsuccess1[3]=2. So box 3 stays not ok and iswrong[4] becomes true.
		  if (theproblem==1)
		 	{for (int i=1;i<4;i++)
			  {boolean found=false;
				  for (int j=1;j<4 & found==false;j++)
				  {
					  if (numberofLabel[i]==nn[j])
					  { ntries1[nn[j]]++;found=true;
						  if (ntries1[nn[j]]<nsuccess1[nn[j]] || ntries1[nn[j]]==nsuccess1[nn[j]] ){ isok[i]=true;}
					  
					  }
				  } 
				  
				  }}
		  
		  // For these problems the two addends in boxes 1 and 2 may come in either order, while
		  // box 3 must hold exactly their result.
		  if (theproblem==2||theproblem==3||theproblem==4||theproblem==5 )
			 	{for (int i=1;i<3;i++)
				  {boolean found=false;
					  for (int j=1;j<3 & found==false;j++)
					  {
						  if (numberofLabel[i]==nn[j])
						  { ntries1[nn[j]]++;found=true;
							  if (ntries1[nn[j]]<nsuccess1[nn[j]] || ntries1[nn[j]]==nsuccess1[nn[j]] ){ isok[i]=true;}
						  
						  }
					  } 
					  }
				  if (numberofLabel[3]==nn[3]){isok[3]=true;}
				  }
		  if (theproblem==6)
			 	{for (int i=1;i<4;i++)
				  {
					  if (numberofLabel[i]==nn[i])
					  { isok[i]=true;
					
						}}}
		  
		  // Boxes 4 and 5 are first accepted only in their exact positions, and each match is
		  // counted in ntries2.
		  for (int i=4;i<6;i++)
		  {
			  if (numberofLabel[i]==nn[i])
			  { isok[i]=true;ntries2[nn[i]]++;
		  }}
		  // For problems 5 and 6 the bottom row is an addition, so its two values may also be
		  // swapped, again limited by how often each value is expected.
		  if (theproblem==5 || theproblem==6)
		  {for (int i=4;i<6;i++)
		  {
			  for (int j=4;j<6;j++)
			 { if (ntries2[nn[j]]<nsuccess2[nn[j]] && numberofLabel[i]==nn[j])
			  { isok[i]=true;ntries2[nn[j]]++;}}}}
		 
		  // Empty boxes, holding 0, are never flagged; box i maps to slot i+1 in iswrong.
		  for (int i=1;i<6;i++)
		  {
			 if (!isok[i] && numberofLabel[i]!= 0){iswrong[i+1]=true;}
			 else{iswrong[i+1]=false; }
		  }
	  }
	  /**
	   * The tests below are separate ifs, not an else chain, so one click runs every branch that
	   * matches. Most of them require wait to be false, which drops clicks while a worker thread
	   * is running; the runnables that raise wait clear it again at their end.
	   */
	  public void actionPerformed (ActionEvent e) { 
			  //----------------------------CHOICES--------------------------------
			  //---------------------------------------------------------------------
			  if (e.getSource() == historyb)  {
				  readhistory();
				 
				  displayHistory();
			  }
			  if (e.getSource() == newhistoryb) 
			  {	 initialiseHistory();
			  }
			  // Leaves the choice screen: fromwhere 2 marks play, the board is cleared and
			  // rebuilt, and imagesrun chooses and draws a new problem.
			  if (e.getSource() == playb)  {
				  fromwhere=2;clearScreenOfplay();screenForPlay();
				  homeb.setEnabled(false);helpb.setEnabled(false);writeb.setEnabled(false);
				  imagesrun();
				} 
			  // again makes imagesrun keep the current theproblem and draw fresh numbers; help and
			  // write are re-enabled after it.
			  if (e.getSource() ==againb)  {
				  again=true;
				  clearScreenOfplay();screenForPlay();
				  playb.setEnabled(false);homeb.setEnabled(false);helpb.setEnabled(false);writeb.setEnabled(false);
				  imagesrun();helpb.setEnabled(true);writeb.setEnabled(true);
				} 
			  if (e.getSource() ==homeb){fromwhere=1;
					screenForChoices();
				} 
			  // Starts teacher help from step 0, which lays out the grid; later steps come from
			  // gob. postowrite 1 points the number buttons at the answer box, and hastakenhelp
			  // now stops this answer from counting as a success.
			  if (wait==false & e.getSource() ==helpb)  {
				 clearhelp();hastakenhelp=true;
				  wait=true;towrite=false;tohelp=true;thestep=0;postowrite=1;
				  teacherhelp nn=new teacherhelp();
				  Thread getnot =new Thread(nn);
				  getnot.start();
					} 
			  if ( e.getSource() ==exitb)  {
				try {
					AppLauncher.returnToEnLoaderAndExit(Gproblems3.class, level, case1, page, choice, fromwhereLoader, userId);
				}
				catch (Exception ex){}
				}
				// Each instruction button plays a recording on a worker thread. wait is raised
				// here so that a second click cannot start another one until that thread clears
				// it.
				if (wait==false && e.getSource() ==instructions1b)  {
					  wait=true;
					instructions1 nn=new instructions1();
					  Thread getnot =new Thread(nn);
					  getnot.start();
				}
				if (wait==false && e.getSource() ==instructions2b)  {
					  wait=true;
					writeinstructions1 nn=new writeinstructions1();
					  Thread getnot =new Thread(nn);
					  getnot.start();
				}
				if (wait==false && e.getSource() ==instructions3b)  {
					  wait=true;
					goinstructions1 nn=new goinstructions1();
					  Thread getnot =new Thread(nn);
					  getnot.start();
				}
				if (wait==false && e.getSource() ==instructions4b)  {
					  wait=true;
					  playagaininstructions nn=new playagaininstructions();
					  Thread getnot =new Thread(nn);
					  getnot.start();
				}
				if (wait==false && e.getSource() ==instructions5b)  {
					  wait=true;
					  chooseprobleminstructions nn=new chooseprobleminstructions();
					  Thread getnot =new Thread(nn); 
					  getnot.start();
				}
				// Each arrow click advances the help by one step; thestep is raised here, before
				// the thread reads it.
				if (wait==false && e.getSource() ==gob)  {
					 thestep=thestep+1;
					 teacherhelp nn=new teacherhelp();
					 Thread getnot =new Thread(nn);
					  getnot.start();
				}
				// Switches to self-sketching: the answer box turns white, the arrow and its
				// instruction are disabled, and sketchproblem lays out an empty grid with
				// postowrite 0. Number buttons then do nothing until a box is clicked.
				if (wait==false && e.getSource() ==writeb)  {
					clearhelp();
					towrite=true;tohelp=false;
					gob.setEnabled(false);
					instructions3b.setEnabled(false);
					operationiswritten[1]=false;operationiswritten[2]=false;
					answerbaseLabel.setIcon(numberWIcon);
				sketchproblem nn=new sketchproblem();
					 Thread getnot =new Thread(nn);
					  getnot.start();
				}
				// Button i enters the number i into the selected slot. The number is stored at
				// numberofLabel[postowrite-1], so slot 2 fills numberLabel 1, while slot 1, the
				// answer box, uses index 0, which findifitiswrong never reads. In write mode the
				// slot text is kept and all box colors are refreshed. An answer in slot 1 starts
				// ending, which judges it.
				for(int i=1;i<21;i++)  
				{if (wait==false &  postowrite>0 & e.getSource() ==button[i])  {
					
					answerisgiven=true;theAnswer=i;
					String s=Integer.toString(i);
					numberofLabel[postowrite-1]=i;
					writenumber(s);
					if (towrite){stofposition[postowrite]=s;findifitiswrong();changeallLabelscolor();}
				if (postowrite==1){ending nn=new ending();
				  Thread getnot =new Thread(nn);
				  getnot.start();}
				
					
				}}
				// A choice between the two text buttons is judged only by the sign of theRezult,
				// and ending2 then records it. For example, theRezult -2 makes button2[2] correct
				// and button2[1] wrong.
				for(int i=1;i<3;i++)  
				{if (wait==false &  e.getSource() ==button2[i])  {
					if (i==1 & theRezult>-1){iscorrect=true;}
					if (i==1 & theRezult<0){iscorrect=false;}
					if (i==2 & theRezult<0){iscorrect=true;}
					if (i==2 & theRezult>-1){iscorrect=false;}
					ending2 nn=new ending2();
					  Thread getnot =new Thread(nn);
					  getnot.start();

				}}

	  }

		/**
		 * Scales a design rectangle into xpos, ypos, xwidth and yheight. With xpixel 1.406 and
		 * ypixel 1.348, the rectangle (10, 80, 75, 60) gives 14, 107, 105 and 80 after truncation.
		 */
		public void findtheposition (int x, int y, int a, int b)
		{ xpos= (int)(x*xpixel);	ypos=(int)(y*ypixel);	
		xwidth= (int)(a*xpixel);	yheight=(int)(b*ypixel);
		 }
		/**
		 * Applies the same scaling to an icon size and writes the result to xIconWidth and
		 * yIconHeight.
		 */
		public void findIconsizes (int xIconW, int yIconH)
		{ xIconWidth= (int)(xIconW*xpixel);	 yIconHeight=(int)(yIconH*ypixel);
		 }
				
		 	/**
		 	 * namenum 1 to 3 picks one of the name words 55 to 57. Only namenum 3 gives thesex 2,
		 	 * which selects the words she and her and the second toy set.
		 	 */
		 	public void definename(){
		 //choose a name
		 Random rand = new Random();
		       		   namenum=rand.nextInt(3)+1;
		       		   thesex=1;
		       		   if (namenum==3){thesex=2;} //if girl -->sex=2 if boy ---> sex=1
		 				
		 }
		 /**
		  * Draws three different toys by rejection: a boy's toys come from 2, 3, 7, 8 and 9, a
		  * girl's from 1, 4, 5 and 6. Each loop redraws from 1 to 9 until the value is allowed and
		  * differs from the earlier picks; the starting 0 forces at least one draw. thesex must
		  * already be set by definename.
		  */
		 public void definetoysnum(){
		 Random rand = new Random();
		 toynum1=0;toynum2=0;toynum3=0; // toynum1,toynum2,toynum3 define the toys
		 if (thesex==1){while (toynum1==0 || toynum1==1 || toynum1==4 || toynum1==5 || toynum1==6){toynum1=rand.nextInt(9)+1;}}//boys toynum= 2 3 7 8 9
		 if (thesex==2){while (toynum1==0 || toynum1==2 ||toynum1==3 || toynum1==7 || toynum1==8  ||toynum1==9){toynum1=rand.nextInt(9)+1;}}//girls toynum= 1 4 5 6
		 if (thesex==1){while (toynum2==0 || toynum2==1 || toynum2==4 || toynum2==5 || 
				 toynum2==6 || toynum2==toynum1){toynum2=rand.nextInt(9)+1;}}//boys toynum= 2 3 7 8 9
		 if (thesex==2){while (toynum2==0 || toynum2==2 ||toynum2==3 || toynum2==7 || 
				          toynum2==8  ||toynum2==9  ||toynum2==toynum1){toynum2=rand.nextInt(9)+1;}}//girls toynum= 1 4 5 6
		 if (thesex==1){while (toynum3==0 || toynum3==1 || toynum3==4 || toynum3==5 || toynum3==6 ||toynum2==toynum1  || toynum3==toynum1 || toynum3==toynum2 ){toynum3=rand.nextInt(9)+1;}}//boys toynum= 2 3 7 8 9
		 if (thesex==2){while (toynum3==0 || toynum3==2 ||toynum3==3 || toynum3==7 ||  toynum3==8  ||toynum3==9  ||toynum2==toynum1 || toynum3==toynum1 || toynum3==toynum2 ){toynum3=rand.nextInt(9)+1;}}//girls toynum= 1 4 5 6
		   }
		 /**
		  * Draws the numbers for theproblem, each by rejection until its range rules hold. It then
		  * sets the prices shown in the list, rebuilds the problem text with defineproblems and
		  * computes theRezult from the type's formula. definename and definetoysnum must run
		  * first.
		  */
		 public void definenumbers(){
		 Random rand = new Random();
		 // Problem 1: two prices from 2 to 8 and a third from 1 to 8, redrawn until the three
		 // total at most 20; the start value 10 only forces the first draw.
		 if (theproblem==1)
		 {thenum[1]= rand.nextInt(7)+2;thenum[2]=rand.nextInt(7)+2;thenum[3]=10;	  
		     while (thenum[3]==10 || thenum[1]+thenum[2]+thenum[3]>20) {thenum[3]=rand.nextInt(8)+1;}	}	
		 // Problem 2: money from 7 to 19, a first price from 2 to 5 (2 to 4 when the money is 7),
		 // and a second price from 2 to 8, redrawn until both prices leave at least 1 of change.
		 // With money 7 and a first price of 4, only a second price of 2 qualifies.
		 if (theproblem==2 )
		 	{thenum[1]= rand.nextInt(13)+7;thenum[2]=rand.nextInt(thenum[1]>7?4:3)+2;thenum[3]=20;	  
		     while ( thenum[2]+thenum[3]>thenum[1]-1 ) {thenum[3]=rand.nextInt(7)+2;}	}
		 // Problem 3: a 20 note and two prices from 2 to 9, so the change is at least 2.
		 if (theproblem==3 )
			{thenum[1]= 20;thenum[2]=rand.nextInt(8)+2;thenum[3]=rand.nextInt(8)+2;	}
		 // Problem 4: money from 5 to 10 and two prices, each different from the money, redrawn
		 // until together they exceed it, so the shortfall theRezult is at least 1.
		 if (theproblem==4 )
			{thenum[1]= rand.nextInt(6)+5;thenum[2]=20;
		     while (thenum[2]==20 || thenum[2]==thenum[1]){  thenum[2]=rand.nextInt(6)+3;	}
		    thenum[3]=20;
		     while (thenum[3]==20 || thenum[3]==thenum[1] ||  thenum[2]+thenum[3]<thenum[1]+1){ thenum[3]=rand.nextInt(8)+1;}}
		 // Problem 5: thenum[1] is the first price, from 2 to 7. The second price is drawn from
		 // thenum[1]+1 to thenum[1]+12 until both total at most 20, and then thenum[2] keeps only
		 // the difference. With thenum[1] 5 and a draw of 9, thenum[2] becomes 4 and theRezult is
		 // 5+5+4=14.
		 if (theproblem==5 )
				{thenum[1]= rand.nextInt(6)+2;thenum[2]=20;
				
				  while (thenum[1]+thenum[2]>20){ thenum[2]=rand.nextInt(12)+thenum[1]+1;}
				
				  thenum[2]=thenum[2]-thenum[1];
				}
		 // Problem 6 mirrors problem 5: thenum[2] starts as the cheaper price, from 2 to 7,
		 // thenum[1] is a dearer price of at most 20 minus it, and thenum[2] then becomes the
		 // difference. With 4 and a draw of 10, thenum[2] is 6 and theRezult is 10+10-6=14.
		 if (theproblem==6 )
				{thenum[2]= rand.nextInt(6)+2;thenum[1]=20;
				
				  while (thenum[1]+thenum[2]>20){ thenum[1]=rand.nextInt(12)+thenum[2]+1;}
				
				  thenum[2]=thenum[1]-thenum[2];
				}
		 
		 // Problems 7 and 8 also draw two different prices and then store one of them as the
		 // difference between the two.
		 if (theproblem==7 )
			{thenum[1]= rand.nextInt(6)+5;thenum[2]=20;
		     while (thenum[2]==20 || thenum[2]==thenum[1]){  thenum[2]=rand.nextInt(6)+3;	}
		    thenum[3]=20;
		     while (thenum[3]==20 || thenum[3]==thenum[1] || thenum[2]==thenum[3] ||  thenum[2]+thenum[3]<thenum[1]+1){ thenum[3]=rand.nextInt(8)+4;}
		     if (thenum[2]>thenum[3]){
		        int aa=thenum[2];thenum[2]=thenum[3];thenum[3]=aa;   	}
		     thenum[3]=thenum[3]-thenum[2];
		    }
		 
		 if (theproblem==8 )
			{thenum[1]= rand.nextInt(12)+9;thenum[2]=rand.nextInt(5)+2;thenum[3]=20;	  
		     while ( thenum[3]==20 ||  thenum[2]+thenum[3]>thenum[1]-1 || thenum[2]==thenum[3] ) {thenum[3]=rand.nextInt(8)+1;}	
		     if (thenum[2]<thenum[3]){int aa=thenum[2];thenum[2]=thenum[3];thenum[3]=aa;   	}
		     
		     thenum[3]=thenum[2]-thenum[3];
		 	}
		 // The priced toys show the drawn numbers, and every other toy in the list gets a random
		 // price from 2 to 8.
		 if (theproblem==1)
			   {toytimi[toynum1]=thenum[1];toytimi[toynum2]=thenum[2];toytimi[toynum3]=thenum[3];	  
			     for (int i=1;i<10;i++){
			     if (i!=toynum1 & i!=toynum2 & i!=toynum3){toytimi[i]= rand.nextInt(7)+2;}
			     }
			}
		 // For the other types, the first two toys carry thenum[2] and thenum[3].
		 if (theproblem>1)
			{toytimi[toynum1]=thenum[2];toytimi[toynum2]=thenum[3];	  
			     for (int i=1;i<10;i++){
			     if (i!=toynum1 & i!=toynum2  ){toytimi[i]= rand.nextInt(7)+2;}
			     }
			}
		 // In problems 5 and 6 the first toy shows thenum[1] instead. writeproblem leaves the
		 // second toy's price out of the list, and the text gives it only relative to the first
		 // toy.
		 if (theproblem==5 || theproblem==6)
			{toytimi[toynum1]=thenum[1];	  
			    	}
		 // thetype maps problems 1 to 6 to formulas 1, 2, 2, 3, 4 and 5. For problem 3 with prices
		 // 6 and 7, formula 2 gives 20-6-7=7.
		 defineproblems();
	 	typeofproblem=thetype[theproblem];
		switch  (typeofproblem)
		 {case 1:  theRezult=thenum[1]+thenum[2]+thenum[3]; break;
		 case 2:  theRezult=thenum[1]-thenum[2]-thenum[3]; break;
		 case 3:  theRezult=thenum[2]+thenum[3]-thenum[1]; break;
		 case 4:  theRezult=thenum[1]+thenum[1]+thenum[2]; break;
		 case 5:  theRezult=thenum[1]+thenum[1]-thenum[2]; break;
		 case 6:  theRezult=thenum[2]+thenum[2]+thenum[3]-thenum[1]; break;
		 case 7:  theRezult=thenum[1]-thenum[2]-(thenum[2]-thenum[3]); break;
		 default: break;
		 }
		 }
		 /**
		  * Shows the current problem: the text lines, the price list, the answer box and the two
		  * rows of number buttons, then starts the first-time spoken instruction. definenumbers
		  * must have run, because the line texts read theword and the numbers.
		  */
		 public void writeproblem(){

				int x,y;
				findtheposition(300,20,800,120);									
				 textLabel.setBounds (xpos,ypos,xwidth,yheight);
				
				 String s1=Integer.toString(thenum[1])+" ";String s2=Integer.toString(thenum[2])+" ";
				 String s3=Integer.toString(thenum[3])+" ";
				// The numbers become words 101 to 103 with a trailing space, so the steps that
				// refer to them join like any other word.
				theword[101]=s1; theword[102]=s2; theword[103]=s3; 
				String stofl="";x=0;
				// Two-line problems start at design y 35 instead of 20, and each further line sits
				// 37 lower.
				y=20; if (linesofproblem[theproblem]==2){ y=35;}
				for (int i=1;i<newline[theproblem][1];i++)// problem, numops, newlines
				{ x=probleminstructions[theproblem][i];

				stofl=stofl+theword[x]; 
				}
				linetextLabel[1].setText(stofl);
				x=320;	int a=750;int b=40;
				findtheposition(x,y,a,b);									
				 linetextLabel[1].setBounds (xpos,ypos,xwidth,yheight);
				
				 stofl="";int j=newline[theproblem][1];x=0;
				 
			for (int i=j;i<newline[theproblem][2];i++)
				{x=probleminstructions[theproblem][i];
				stofl=stofl+theword[x]; } 
				 linetextLabel[2].setText(stofl);
				x=320;y=y+37;
				b=40;
				findtheposition(x,y,a,b);									
				 linetextLabel[2].setBounds (xpos,ypos,xwidth,yheight);
				 if (linesofproblem[theproblem]>2)
						{ stofl="";j=newline[theproblem][2];x=0;
					for (int i=j;i<newline[theproblem][3];i++)
						{ x=probleminstructions[theproblem][i];
						stofl=stofl+theword[x]; } 
						 linetextLabel[3].setText(stofl);									
							 x=320;y=y+37;b=40;
						findtheposition(x,y,a,b);									
						 linetextLabel[3].setBounds (xpos,ypos,xwidth,yheight);
						}
												
						 //-------------------------------
			 					findtheposition(380,150,660,80);  baseanswerLabel.setBounds (xpos,ypos,xwidth,yheight);
			 					findtheposition(430,170,200,40);  tittle1baseLabel.setBounds(xpos,ypos, xwidth,yheight);
			 					findtheposition(630,167,70,50);  answerbaseLabel.setBounds (xpos,ypos,xwidth,yheight);
			 					textanswerbaseLabel.setBounds (xpos,ypos, xwidth,yheight);
			 	findtheposition(300,150,800,120);									
			 	katalogosLabel.setBounds (xpos,ypos,xwidth,yheight);
										int twritex, twritey;	String s;
			 	// The nine toy prices fill a 3 by 3 grid in index order. For i 5 the column item
			 	// is 2 and the line is 1, which places it at design (610, 190). For i 6, i%3 is 0,
			 	// so item becomes 3 and line drops from 2 to 1, which places it at (890, 190).
			 	for (int i=1;i<10;i++) 
					{int item=i%3;if (item==0){item=3;}
				 	int line=i/3;if (item==3){line=line-1;}
			 	s=Integer.toString(toytimi[i]);s= texttoytimi[i]+s+" £";twritex=330+(item-1)*280;twritey=155+line*35;	
			 	 if (theproblem>4 && i==toynum2){ s= texttoytimi[i];}
			 	texttimiLabel[i].setText(s);
			 	findtheposition(twritex,twritey,280,35);
			 	texttimiLabel[i].setBounds (xpos,ypos,xwidth,yheight);
				}					 	
			 	//------------------------------------------
				findtheposition(380,280,660,80);  baseanswerLabel.setBounds (xpos,ypos,xwidth,yheight);
				findtheposition(430,300,200,40);  tittle1baseLabel.setBounds(xpos,ypos, xwidth,yheight);
			findtheposition(630,297,70,50);  answerbaseLabel.setBounds (xpos,ypos,xwidth,yheight);
			 				textanswerbaseLabel.setBounds (xpos,ypos, xwidth,yheight);
			 //--------------------buttons---------------------------------
			 x=375;
			 findtheposition(x,610,615,105);  buttonPanel.setBounds (xpos,ypos,xwidth,yheight);
			 			 	// Buttons 1 to 10 form the top row and 11 to 20 the lower row, 60
			 			 	// design units apart from x 385, so button 11 sits under button 1.
			 			 	for (int i=1 ;i<11 ;i++)  
				{a=i*60;
				 findtheposition(x-50+a,620,54,40);
				 button[i].setBounds (xpos,ypos,xwidth,yheight);
				}
			 			 	
			 			 	for (int i=11 ;i<21 ;i++)  
							{a=(i-10)*60; 
							 findtheposition(x-50+a,665,54,40);
							 button[i].setBounds (xpos,ypos,xwidth,yheight);
							}
			 // Starting the hint on its own thread lets this method return while
			 // sayfirstinstruction waits.
			 sayfirstinstruction nn=new sayfirstinstruction();
				 Thread getnot =new Thread(nn);
				  getnot.start();
			 }

		 				
		/**
		 * Puts the ranks 1 to 4 into random, distinct indices 1 to 4 of siraofanswer, redrawing an
		 * index until an empty one comes up. For example, the draws 3, 1, 3, 4, 2 give
		 * siraofanswer 2, 4, 1, 3.
		 */
		public void definesiraofanswers(){
					int answerisdefined=1;int aa=1, numofanswers=5;
					for (int i=1;i<numofanswers;i++){siraofanswer[i]=0;}
					 Random rand = new Random();
					
					while (answerisdefined<5)
					{aa= rand.nextInt(4)+1;
					if (siraofanswer[aa]==0)
					{siraofanswer[aa]=answerisdefined;answerisdefined=answerisdefined+1;}
					}
					}
		
	/**
	 * Returns true when a equals b or c; definetheproblemnum uses it to reject a type that was one
	 * of the last two.
	 */
	public boolean isnotperfect(int a,int b,int c){boolean aa=false;
		if (a==b || a==c) 
		{aa=true;} return aa;}
	/**
	 * Chooses theproblem from types 1 to 6, favoring types that were failed more or tried less.
	 * Each tried type gets (int)(10*(1-rate))+2 slots plus (int)(10*(1-tries/maxTries)) more, and
	 * an untried type gets 15. Example: type 1 at 3 of 4 gets 4 slots, type 2 at 0 of 2 gets
	 * 12+5=17, and four untried types get 15 each, so j is 81 and type 2 comes up with chance
	 * 17/81 before the repeat check.
	 */
	public void definetheproblemnum(){// choose the typeofproblem
			//read file
			history.readhistoryfile();
			// m is the largest try count. It stays 0 when nothing has been tried, and then every n
			// is 1.
			int m=0;	for (int i=1; i<7; i++) {if (m<tries[i]){m=tries[i];}}
			float []n=new float[7];
			for (int i=1; i<7; i++)  
				{if (m>0)
					{n[i]=(float)tries[i]/m;} 
				else{n[i]=1;}
				}
	// probability of a correct answer from the tries and successes
			for (int i=1; i<7; i++)  
			{probabilitycorrect[i]=2;
			if (tries[i]>0)
			{probabilitycorrect[i]=(float)successes[i]/tries[i];} 
			}
					
			for (int i=1;i<201;i++) {numbertochoice[i]=0;}	
			int j=0;
			for (int i=1; i<7; i++) 
				{
					if (probabilitycorrect[i]!= 2 )
					{int w1=(int)(10*(1-probabilitycorrect[i]))+2;
					for (int k=1;k<1+w1 ;k++){numbertochoice[j+k]=i;}
				 	j=j+w1;
					int w=(int)(10*(1-n[i]));
					for (int k=1;k<1+w ;k++){numbertochoice[j+k]=i;}
					j=j+w;
					} 
					if (probabilitycorrect[i]== 2 )
					{for (int k=1;k<16 ;k++){numbertochoice[j+k]=i;}
		 			j=j+15;		
					}
				}	

			// Slots are drawn from 1 to j, the filled range, until the type is not one of the two
			// most recent. Every type holds at least 2 slots and at most two types are excluded,
			// so a valid type always remains.
			boolean a=true;
			Random rand = new Random();
			while (a==true)
			{int r=rand.nextInt(j)+1; 
			theproblem=numbertochoice[r];
			a=isnotperfect(theproblem,previousproblem1,previousproblem2);}
			}

	/**
	 * Starts one round. It enables the right controls, positions the play buttons and chooses
	 * theproblem unless again or fromhistory has already fixed it. It then records the type among
	 * the last two, draws the name, toys and numbers, and shows the problem with postowrite on the
	 * answer box and all boxes empty.
	 */
	public void imagesrun(){

		   wait=false; 
		   tosketch=false;
		   instructions1b.setEnabled(false);instructions2b.setEnabled(false);
			instructions3b.setEnabled(false);gob.setEnabled(false);
			againb.setEnabled(false);instructions4b.setEnabled(false);
			playb.setEnabled(false);
			hastakenhelp=false; answerisgiven=false;int x,y;
			
			findtheposition(10,220,75,60);
			instructions1b.setBounds(xpos,ypos,xwidth,yheight);
			findtheposition(90,290,75,60);
			instructions3b.setBounds(xpos,ypos,xwidth,yheight);
			x=90;y=10;
			 findtheposition(x,y,75,60);
			  againb.setBounds(xpos,ypos,xwidth,yheight);
			  x=170;y=10;
			 findtheposition(x,y,75,60);
			  instructions4b.setBounds(xpos,ypos,xwidth,yheight);
			  instructions4b.setEnabled(false);   	
			  x=10;y=290;
			  findtheposition(x,y,75,60);
			  helpb.setBounds(xpos,ypos,xwidth,yheight);
			  x=10;y=360;
			  findtheposition(x,y,75,60);							
			  writeb.setBounds(xpos,ypos,xwidth,yheight);
			  x=90;y=360;
			  findtheposition(x,y,75,60);							
			  instructions2b.setBounds(xpos,ypos,xwidth,yheight); 
 // problem selection
							if (again==false & fromhistory==false)
							 {definetheproblemnum();}
							  // Shifts the pair of recent types, newest first. Starting from 0, 0,
							  // the first round gives T1, 0, the second T2, T1 and the third T3,
							  // T2; a repeated or history-chosen type is pushed the same way.
							  if (previousproblem1>0 & previousproblem2>0)
							  {previousproblem2=previousproblem1; previousproblem1=theproblem;}
							  if (previousproblem1==0){previousproblem1=theproblem;}
							  else {if (previousproblem2==0){previousproblem2=previousproblem1;previousproblem1=theproblem;}}
						      again=false;
							 //---------------------
							  definename();definetoysnum();   definenumbers();     
							  // Redraws only the numbers when the new round would copy the
							  // previous one, that is, the same type with the same first two
							  // numbers.
							  while (previousproblem==theproblem & previousnum1==thenum[1]& previousnum2==thenum[2])
								{definenumbers();}					
							  previousproblem=theproblem;previousnum1=thenum[1]; previousnum2=thenum[2];		
							  // The values remembered here feed the check above on the next round.
							  writeproblem();	postowrite=1;for (int i=1;i<6;i++){numberofLabel[i]=0;}

		  	}
						 
			/**
			 * Hides the help widgets by moving them off-screen with zero size. They stay in the
			 * frame with their listeners, ready to be placed again.
			 */
			public void clearhelp(){ int x=-1000,y=0;
				 pinakasLabel.setBounds (x,y,0,0);
				 gotextLabel.setBounds (0,0, 0,0);
			gob.setBounds (0,0,0,0); 
			for (int i=1;i<6;i++)
				{
					 numberLabel[i].setBounds (x,y,0,0);
					 textnumberLabel[i].setBounds (x,y, 0,0);
					 textnumberLabel[i].setText ("");
					}
				 texthelpLabel1.setBounds (x,y,0,0);
				 texthelpLabel2.setBounds (x,y, 0,0);
				 circleLabel[1].setBounds (x,y, 0,0);
				 circleLabel[2].setBounds (x,y, 0,0);
				 helpequalLabel.setBounds (x,y,0,0); 
				 operationLabel[1].setBounds (x,y,0,0); 
				 operationLabel[2].setBounds (x,y,0,0); 
			}
	/**
	 * Only n equal to 1 has an effect: it parks every history row and the legend off-screen.
	 */
	public void clearHistoryDisplay(int n)
			 { int x,y;
						if (n==1)
						{for(int i=1;i<7;i++)
							{
								numsuccessPanel[i].setBounds (-400,0,50,50);numsuccessLabel[i].setBounds (-400,0,50,50);
								successPanel[i].setBounds (-400,0,50,50);	triesPanel[i].setBounds (-400,0,50,50);
							}
						for(int i=1;i<7;i++)	
							{  histanswerLabel[i].setBounds(-1000,0,0,0);
							   histtextanswerLabel[i].setBounds(-1000,0,0,0);
							}
							 x=-1000;y=0;
						
					 explainPanel.setBounds (x,y,0,0);
					 explainLabel.setBounds (x,y,0,0);
						}
			
			 }
		/**
		 * Lays out the choice screen: a gray left half with the info title and a light-gray right
		 * half with the history buttons, while the play controls are parked at zero size.
		 */
		public void screenForChoices()
			 {
			 int x,y,a,b; int r=(int)(56*ypixel);
			 clearHistoryDisplay(1);	playb.setEnabled(true);
			 instructions1b.setBounds (0,0,0,0); instructions2b.setBounds (0,0,0,0);instructions3b.setBounds (0,0,0,0);
			 instructions4b.setBounds (0,0,0,0);gob.setBounds (0,0,0,0); textLabel.setBounds (-1000,0,0,0);
			 helpb.setBounds (-1000,0,0,0); againb.setBounds (-1000,0,0,0); writeb.setBounds (-1000,0,0,0);
			 x=40;y=200;a=610;b=40;
			 findtheposition(x,y,a,b); infoPanel.setBounds (xpos,ypos, xwidth,yheight);
			 infoLabel.setBounds (xpos,ypos, xwidth,yheight);
			 homeb.setBounds (0,0, 0,0);buttonPanel.setBounds (0,0, 0,0);
			 backgroundPanel.setBounds (0,0,screenW/2,screenH);
			 backgroundPanel.setBackground(Color.gray);historyPanel.setBackground(Color.lightGray);
			 historyPanel.setBounds (screenW/2,0,screenW/2,screenH);
			findtheposition(740,10,150,30);historyb.setBounds(xpos,ypos,xwidth,yheight);			
			findtheposition(910,10,250,30); newhistoryb.setBounds(xpos,ypos,xwidth,yheight);
			findtheposition(1180,10,65,55);  instructions5b.setBounds (xpos,ypos,xwidth,yheight);
		 	clearHistoryDisplay(1);	 
			 }
			/**
			 * Parks every problem and board widget off-screen and empties the answer and box
			 * texts, leaving the frame ready for screenForPlay and imagesrun.
			 */
			public void clearScreenOfplay()
			 {int x=-1000,y=0; 
			 wordeuroLabel.setText("");
			 gotextLabel.setBounds (0,0, 0,0);
			 gob.setBounds (0,0,0,0);
			for (int i=1;i<4;i++)
				{
				circleLabel[i].setBounds (x,y,0,0);
				} 
			baseLabel.setBounds (-1000,0,0,0);oppLabel.setBounds (-1000,0,0,0);
			textLabel.setBounds (-1000,0,0,0);
			for (int i=1;i<4;i++)
				{ linetextLabel[i].setBounds (-1000,0,0,0);
				}
			katalogosLabel.setBounds (-1000,0,0,0);
			for (int i=1;i<10;i++)
				{
				texttimiLabel[i].setBounds (-1000,0,0,0);
				} 
			baseanswerLabel.setBounds (-1000,0,0,0);tittle1baseLabel.setBounds (-1000,0,0,0);
			answerbaseLabel.setBounds (-1000,0,0,0);textanswerbaseLabel.setBounds (-1000,0,0,0);
			textanswerbaseLabel.setText ("");
			buttonPanel.setBounds (-1000,0,0,0);
			texthelpLabel1.setBounds (-1000,0,0,0);texthelpLabel2.setBounds (-1000,0,0,0);  
			for (int i=1;i<21;i++)
					{
					button[i].setBounds(x,y,0,0);
					}
			for (int i=1;i<3;i++)
				{
				button2[i].setBounds(x,y,0,0);
				}
			for (int i=1;i<6;i++)
				{ numberLabel[i].setBounds (-1000,0,0,0);
				textnumberLabel[i].setBounds (-1000,0,0,0);
				textnumberLabel[i].setText ("");
				}
			helpequalLabel.setBounds (-1000,0,0,0);
			for (int i=1;i<5;i++)
				{operationLabel[i].setBounds (-1000,0,0,0);
				}
			pinakasLabel.setBounds (-1000,0,0,0);
			}
			/**
			 * Hides the choice-screen panels and shows the play scenery: the wall label fills the
			 * top three quarters of the frame and the floor label the bottom quarter.
			 */
			public void screenForPlay()
			 {clearHistoryDisplay(1);int x,y;
			 backgroundPanel.setBounds (-3000,0, 0,0);
			 historyPanel.setBounds (-3000,0, 0,0);
			historyb.setBounds (-400,0, 0,0);newhistoryb.setBounds (-400,0, 0,0);instructions5b.setBounds (-400,0, 0,0);
			for (int i=1;i<7;i++)
				{circle2Label[i].setBounds (-1000,0,0,0);}
			infoLabel.setBounds (-1000,0, 0,0);infoPanel.setBounds (-1000,0, 0,0);
			 wallPanelLabel.setBounds (0,0,screenW,(int)(0.75*screenH));
			floorPanelLabel.setBounds (0,(int)(0.75*screenH),screenW,(int)(0.25*screenH));
			x=10;y=150;findtheposition(x,y,75,60);								 homeb.setBounds (xpos,ypos, xwidth,yheight);
			}
	/**
	 * Zeroes the counters, hides the history rows and rewrites the file with six 0,0 records.
	 */
	public void initialiseHistory()
			 {int x=-1000,y=0;
			 for(int i=1;i<7;i++) 
			 		{
			 			numsuccessPanel[i].setBounds (-400,0,50,50);numsuccessLabel[i].setBounds (-400,0,50,50);
						successPanel[i].setBounds (-400,0,50,50);	triesPanel[i].setBounds (-400,0,50,50);
				 circle2Label[i].setBounds (x,y,0,0);  
					histtextanswerLabel[i].setBounds(-1000,0,0,0);	 
					}
			 explainLabel.setBounds (x,y,0,0);
			 explainPanel.setBounds (x,y,0,0);
			 // HistoryData also calls this method when the file is missing or holds no records, so
			 // reading a new user's history both resets the counters and creates the file with six
			 // 0,0 lines.
			 for(int i=1;i<7;i++)
			 	{successes[i]=0;tries[i]=0;}
			 //clear file--------------------
			 HistoryData t = new HistoryData();	 t.openfile();
			 for(int i=1;i<7;i++)
			 	{t.addRecord(0, 0);}
			 t.closefile();
			 }
			/**
			 * Rewrites the whole history file from the six in-memory counter pairs, one line of
			 * tries,successes per type. The file is truncated on open, so the counters must be
			 * complete before the call.
			 */
			public void Dealwritehistoryfile()
			 {
			 	HistoryData t = new HistoryData();t.openfile();
			 	for(int i=1;i<7;i++)
			 	{t.addRecord(tries[i], successes[i]);}
				t.closefile();
			 }
			/**
			 * Parks the six count and bar rows off-screen.
			 */
			public void clearanswersresults(){
				for (int i=1;i<7;i++)
					{
						numsuccessPanel[i].setBounds (-400,0,50,50);numsuccessLabel[i].setBounds (-400,0,50,50);
						successPanel[i].setBounds (-400,0,50,50);	triesPanel[i].setBounds (-400,0,50,50);
					}
			}
			/**
			 * Draws the history screen: one selectable circle, caption, count and bar per type,
			 * with rows 60 design units apart.
			 */
			public void displayHistory(){int x,y,a,b; String s;
			 	for (int i=1;i<7;i++) 
			 		{circle2Label[i].setIcon(circleWIcon);}
			 	fromhistory=false;
			 	x=770;y=90;a=150;b=30;findtheposition(x,y,a,b);explainPanel.setBounds (xpos,ypos,xwidth,yheight);explainLabel.setBounds (xpos,ypos,xwidth,yheight);
			 	// aa is the scaled row spacing added to each row's y.
			 	int aa=(int)(60*ypixel);
			 	fontSize=(int)(22*xpixel);
					 	// Captions read 1st, 2nd and 3rd type, and the default gives 4th to 6th
					 	// type.
					 	for (int i=1;i<7;i++) 
							{s=Integer.toString(i)+"th type";
							if (i==1){s="1st type";}	
							if (i==2){s="2nd type";}
							if (i==3){s="3rd type";}
							histtextanswerLabel[i].setText( s);									
							}
					x=1270;y=140;a=45;b=37;	
			 		findtheposition(x,y,a,b);	
			 		for (int i=1;i<7;i++)
			 		{circle2Label[i].setBounds(xpos,ypos+(i-1)*aa, xwidth,yheight);}
			 		
			 	
					// The captions sit on histanswerLabel at design x 685, which is 585 left of
					// the circles.
					for(int i=1;i<7;i++)
					{findtheposition(x-585,y,80,40); histanswerLabel[i].setBounds(xpos,ypos+(i-1)*aa,xwidth,yheight);
					 histtextanswerLabel[i].setBounds(xpos,ypos+(i-1)*aa,xwidth,yheight);
							
					}					
				 	fontSize=(int)(24*xpixel);
				 
				 	// numsuccessLabel shows successes / tries, for example 3 / 4.
				 	for(int i=1;i<7;i++)
				 	{
				 		x=770;y=140;a=150;b=40;	findtheposition(x,y,a,b);	numsuccessPanel[i].setBounds (xpos,ypos+(i-1)*aa,xwidth,yheight);
				 	String ss=Integer.toString(successes[i]);
					String tt=Integer.toString(tries[i]);
					numsuccessLabel[i].setFont(new Font("Serif", Font.BOLD, fontSize));
					numsuccessLabel[i].setHorizontalAlignment(SwingConstants.CENTER);
					numsuccessLabel[i].setVerticalAlignment(SwingConstants.CENTER);
					s=ss+" / "+tt+" ";numsuccessLabel[i].setForeground(Color.blue);
					 numsuccessLabel[i].setText(s);
					 numsuccessLabel[i].setBounds (xpos,ypos+(i-1)*aa,xwidth,yheight);
					
					findtheposition(930,140,330,40);		triesPanel[i].setBounds (xpos,ypos+(i-1)*aa,xwidth,yheight);
					successPanel[i].setBounds (-1000,0,0,0);
					triesPanel[i].setBackground(Color.yellow);
					
					// The tries bar spans the full width: yellow when every try succeeded, red
					// when any failed. The green success bar over it takes the success share of
					// that width: at 3 of 4 and a scaled width of 463 it is (int)(0.75*463)=347
					// wide. A type with no tries shows no success bar.
					if (tries[i]>0)
						{float nn=successes[i];float mm=tries[i];
										if (mm>nn){triesPanel[i].setBackground(Color.red);}
										nn=nn/mm;int w=(int)(nn*xwidth);
					successPanel[i].setBounds (xpos,ypos+(i-1)*aa,w,yheight);}
					}
			}
					/**
					 * Reloads tries and successes from the file through history.
					 */
					public void readhistory(){
					  						 					history.readhistoryfile();
					  					
			}	
					
					/**
					 * Recolors the answer box and the five working boxes from iswrong and
					 * stofposition. The answer box gets the R icon when wrong and W otherwise. A
					 * box gets R when wrong, W when empty and G when filled and not wrong. An
					 * operation circle returns to W unless its sign has been entered correctly.
					 */
					public void changeallLabelscolor()
		  			  { 
					if (operationiswritten[1]==false){circleLabel[1].setIcon(circleWIcon);}
					if (operationiswritten[2]==false)	{circleLabel[2].setIcon(circleWIcon);}					
					 if (iswrong[1]){ answerbaseLabel.setIcon(numberRIcon);	}
					  else {answerbaseLabel.setIcon(numberWIcon);}
					 if (iswrong[2]){ numberLabel[1].setIcon(numberRIcon);}
					  else {if (stofposition[2]==""){numberLabel[1].setIcon(numberWIcon); }
					  				else {numberLabel[1].setIcon(numberGIcon);}
					  }
					 if (iswrong[3]){ numberLabel[2].setIcon(numberRIcon);}
					 else {if (stofposition[3]==""){numberLabel[2].setIcon(numberWIcon); }
					 			else {numberLabel[2].setIcon(numberGIcon);}
					 }
					 if (iswrong[4]){ numberLabel[3].setIcon(numberRIcon);}
					 else {if (stofposition[4]==""){numberLabel[3].setIcon(numberWIcon); }
					 			else {numberLabel[3].setIcon(numberGIcon);}
					 }
					 if (iswrong[5]){ numberLabel[4].setIcon(numberRIcon);}
					 else {if (stofposition[5]==""){numberLabel[4].setIcon(numberWIcon); }
					 			else {numberLabel[4].setIcon(numberGIcon);}
					 }
					 if (iswrong[6]){ numberLabel[5].setIcon(numberRIcon);}
					 
					 else {if (stofposition[6]==""){numberLabel[5].setIcon(numberWIcon); }
					 			else {numberLabel[5].setIcon(numberGIcon);}
					 }
					 }
		  			  
	  /**
	   * Handles clicks on the boxes, the operation circles, the sign palette and the history
	   * circles. A click on a box or circle selects the slot that the next number button or sign
	   * fills, and clears what that slot held.
	   */
	  class theMouseListener extends MouseInputAdapter {

		  public void mouseClicked(MouseEvent e) {
			

			  // Selecting the answer box resets slot 1 and sets posofoperation to 0, so a sign
			  // click cannot land on a circle meanwhile.
			  if (e.getSource() == answerbaseLabel){   postowrite=1;posofoperation=0;
			  textanswerbaseLabel.setText("");iswrong[postowrite]=false;stofposition[postowrite]="";
				findifitiswrong();changeallLabelscolor();answerbaseLabel.setIcon(numberGIcon);
			  	  }
		 
			  // Box i is slot i+1. Its stored number returns to 0, so findifitiswrong treats it as
			  // empty.
			  for(int i=1;i<6;i++) {
			  if (e.getSource() ==numberLabel[i]){   
				  postowrite=i+1;posofoperation=0;
				  textnumberLabel[i].setText("");numberofLabel[i]=0;
				  stofposition[postowrite]="";iswrong[postowrite]=false;
				  changeallLabelscolor();
				  numberLabel[i].setIcon(numberGIcon);
			  	  }
			  }
			  // A circle click only selects the circle; the sign is chosen from the palette next.
			  for(int i=1;i<3;i++) //operation circles
			  {
				  if (e.getSource() ==circleLabel[i]){changeallLabelscolor();posofoperation=i;
				  circleLabel[i].setIcon(circleGIcon);
			  	  }
			  }
			  // Choosing a type on the history screen starts a round of that type directly;
			  // fromhistory makes imagesrun skip the weighted choice.
			  for(int i=1;i<7;i++) //circle2 type
			  {
				  if (e.getSource() ==circle2Label[i]){fromwhere=2;
				   circle2Label[i].setIcon(circleGIcon);
				  theproblem=i;
				  fromhistory=true;
				  clearScreenOfplay();screenForPlay();
				  playb.setEnabled(false);homeb.setEnabled(false);
				  helpb.setEnabled(false);writeb.setEnabled(false);imagesrun();
			  
				  }
			  }			  
			  // symbol 1 is the plus in operationLabel[1] and symbol 2 the minus in
			  // operationLabel[2]. Problems 1 and 5 expect plus in both circles, problems 2, 3 and
			  // 4 plus then minus, and problem 6 minus then plus. A right sign is drawn into the
			  // circle and marked as written, and a wrong one turns the circle red.
			  for(int i=1;i<3;i++) //operation symbols
			  {
				  if (posofoperation>0 && e.getSource() ==operationLabel[i]){int symbol=2;
				  if (theproblem==1){symbol=1;}
			  	if (theproblem==2 && posofoperation==1 ){symbol=1;}
			  	if (theproblem==3 & posofoperation==1){symbol=1;}
			  	if (theproblem==4 & posofoperation==1){symbol=1;}
			  	if (theproblem==5 ){symbol=1;}
			  	if (theproblem==6 & posofoperation==2 ){symbol=1;}
			  	
			  	if(i== symbol){
			  		if (i==1){circleLabel[posofoperation].setIcon(helpplusIcon);}
			  		else{circleLabel[posofoperation].setIcon(helpminusIcon);}
				  operationiswritten[posofoperation]=true;
				}
				else
				{	circleLabel[posofoperation].setIcon(circleRIcon);}
				  
			  	  }
			  }

		  }
		 
		  /**
		   * Returns true when boxes 1 and 2 are each empty or hold thenum[2].
		   */
		  public boolean labelsnumaccepted(){boolean aa=false;
		if ((numberofLabel[1]==0 || numberofLabel[1]==thenum[2]) & (numberofLabel[2]==0 || numberofLabel[2]==thenum[2]) ) 
		{aa=true;} return aa;}
		 
		  public void mouseDragged(MouseEvent a) {
			}
		  public void mousePressed(MouseEvent a) {
				}
		  public void mouseReleased(MouseEvent a) {
				}
		  public void mouseEntered(MouseEvent a) {}
		  public void mouseExited(MouseEvent a) { }
	    }// end mouse listener
	
			/**
			 * Reads and writes the history file as six lines of tries,successes, one per type in
			 * order. It uses the outer frame's input Scanner and counter arrays.
			 */
			class HistoryData
			{private Formatter output;

				/**
				 * Opens the file for writing and replaces its contents. It returns 0 on success,
				 * or 1 with output null, after which addRecord writes nothing.
				 */
				public int openfile()
				{try
					{
						File dataFile = DataPaths.getDataFile("Files/" + filenameSt);
						output = new Formatter(dataFile);
						return 0;
					} // end try
					catch(Exception e)
					{
						output = null;
						return 1;
					} // end catch 
				}
				public void closefile(){
					if (output !=null)	
					{output.close();	output=null;}}
				/**
				 * Opens the file for reading into the frame's input field. When the file is
				 * missing it returns 1 and leaves input null.
				 */
				public int openfileRead()
				{try
					{
						File dataFile = DataPaths.getDataFile("Files/" + filenameSt);
						input = new Scanner(dataFile, "UTF-8");
						
						return 0;
					} // end try
					catch(FileNotFoundException e)
					{
						input = null;
						return 1;
					} // end catch 
				}
				public void closefileRead()
				{if (input !=null)	
					{input.close();	input=null;}		}

				//-------------------------file commands------------------------
					// to readhistoryfile
				public void readhistoryfile(){
					// A missing file is replaced by a fresh one of zeros through
					// initialiseHistory.
					if (openfileRead()==0 )
					{readRecords();	closefileRead();
					}
					else{initialiseHistory() ; }
				}

			// to writehistoryfile
				public void writehistoryfile(int number){
							// Writes rows 1 to number-1, so number 7 writes all six types.
							openfile();
					for(int i=1;i<number;i++)
					{addRecord(tries[i], successes[i]);}
					closefile();}

				public void readRecords()
				 {int j=0;int k=0;
						if (input==null){	initialiseHistory();}
						else
						{
								String st = ""; String s = "";
								while (input.hasNextLine())  
								{ st = input.nextLine();	 
								
								if (st.length() > 0){j=j+1;
								int i = st.indexOf(',');		if (i < 0) {continue;}
								s = st.substring(0, i);				s = s.trim(); 			
								tries[j] = Integer.parseInt(s);	 		s = st.substring(i + 1);
								s = s.trim();	successes[j] = Integer.parseInt(s);}}
							
								// A file with no non-empty lines is treated like a missing one and
								// reset to zeros.
								if (j==0){initialiseHistory();} 
						}
					} 

				/**
				 * Appends one line a,b with the platform line separator, the format that
				 * readRecords parses. Nothing is written when the file could not be opened.
				 */
				public void addRecord(int a, int b) 
				{
					try
					{
						if (output == null){return; } // end if
						
							// write data to file
						output.format("%d,%d%n", a, b); 
						
					} // end try
					catch(Exception e) 
					{
						JOptionPane.showMessageDialog(null, "ERROR in addRecord:\n" + e.toString());
					}
				}   // end addRecord
			}

		/**
		 * Passes the first spoken hint to Sound.play only while firsttime is set, so only once per
		 * frame. In every case it then re-enables the instruction, help and write buttons.
		 */
		class sayfirstinstruction implements Runnable 
		{  public void run()
		{instructions1b.setEnabled(false); instructions2b.setEnabled(false);
		helpb.setEnabled(false);writeb.setEnabled(false);
		try{
				{if  (firsttime ) {wait=true;
					// The buttons stay disabled for the 2.7 second sleep after Sound.play returns.
					Sound.play("Files/Sounds/answerorbuttons.wav");
					Thread.sleep(2700);firsttime=false;
					wait=false;}};
		}	catch(Exception e){}
		instructions1b.setEnabled(true); helpb.setEnabled(true);writeb.setEnabled(true); 	firsttime=false;}
		}	
		 
		
		
		/**
		 * Each instruction runnable disables the buttons that could start another recording,
		 * passes its clip to Sound.play and sleeps for a fixed time. It then clears wait and
		 * re-enables the buttons.
		 */
		class instructions1 implements Runnable 
			{
			public void run()
				{
				instructions1b.setEnabled(false); instructions2b.setEnabled(false);instructions3b.setEnabled(false);
				gob.setEnabled(false); helpb.setEnabled(false);writeb.setEnabled(false); 
				try{
				Sound.play("Files/Sounds/clickteacher.wav");
				Thread.sleep(3500);
					Sound.play("Files/Sounds/toworkliketeacher.wav");
				Thread.sleep(3500);
				wait=false;
				instructions1b.setEnabled(true); 
				helpb.setEnabled(true);writeb.setEnabled(true);
					// The arrow's instruction button comes back only in help mode, and the write
					// instruction only in write mode.
					if (tohelp==true)
				{instructions3b.setEnabled(true);}
				if (towrite) {instructions2b.setEnabled(true);  }
					}	catch(Exception e){}	}
}
		/**
		 * Instruction for write mode; gob and instructions3b stay disabled afterwards.
		 */
		class writeinstructions1 implements Runnable 
		{
		public void run()
			{
			instructions1b.setEnabled(false); instructions2b.setEnabled(false);instructions3b.setEnabled(false);
			gob.setEnabled(false); helpb.setEnabled(false);writeb.setEnabled(false); 
			try{
				Sound.play("Files/Sounds/towriteat2.wav");
				Thread.sleep(9200);wait=false;
			instructions1b.setEnabled(true); instructions2b.setEnabled(true); 
			helpb.setEnabled(true);writeb.setEnabled(true);
				}	catch(Exception e){}	}
		}
		/**
		 * Instruction for help mode; it re-enables the arrow and its instruction button.
		 */
		class goinstructions1 implements Runnable 
		{
		public void run()
			{
			instructions1b.setEnabled(false); instructions2b.setEnabled(false);instructions3b.setEnabled(false);
			gob.setEnabled(false); helpb.setEnabled(false);writeb.setEnabled(false); 
			try{
				Sound.play("Files/Sounds/meroslisis.wav");
				Thread.sleep(4500);wait=false;
			instructions1b.setEnabled(true); instructions3b.setEnabled(true); 
			gob.setEnabled(true);helpb.setEnabled(true);writeb.setEnabled(true);
				}	catch(Exception e){}	}
		}
		/**
		 * Instruction for the again button, which ending enables after a correct answer.
		 */
		class playagaininstructions implements Runnable 
		{
		public void run()
			{
			playb.setEnabled(false); homeb.setEnabled(false);againb.setEnabled(false);
			instructions4b.setEnabled(false);
			try{
				Sound.play("Files/Sounds/forsameproblem.wav");
				Thread.sleep(6200);wait=false;
			playb.setEnabled(true); homeb.setEnabled(true); againb.setEnabled(true);
			instructions4b.setEnabled(true);
				}	catch(Exception e){}	}
		}
		/**
		 * Instruction for the choice screen; the choice-screen buttons are disabled while it runs.
		 */
		class chooseprobleminstructions implements Runnable 
		{
		public void run()
			{
			playb.setEnabled(false);historyb.setEnabled(false);
			newhistoryb.setEnabled(false); 
			instructions5b.setEnabled(false);
			try{
			Sound.play("Files/Sounds/dialexeprovlima.wav");
			Thread.sleep(9600);wait=false;
			playb.setEnabled(true);historyb.setEnabled(true);
				newhistoryb.setEnabled(true);
				instructions5b.setEnabled(true);
				}	catch(Exception e){}	}
		}
		/**
		 * Started after sketchproblem lays out the grid. The clip plays only the first time, but
		 * wait is cleared and the buttons re-enabled every time.
		 */
		class sketchinstructionsinit  implements Runnable 
		{
		public void run()
			{
			instructions1b.setEnabled(false); instructions2b.setEnabled(false);
			helpb.setEnabled(false);writeb.setEnabled(false); 
			try{
				if  (sketchfirsttime ){
					Sound.play("Files/GSounds/pressbeside.wav");
					Thread.sleep(2600);}
					wait=false;
				instructions1b.setEnabled(true); instructions2b.setEnabled(true) ;
				helpb.setEnabled(true);writeb.setEnabled(true);    sketchfirsttime=false;
				}	catch(Exception e){}	}
		}
		 
		/**
		 * Judges the answer in slot 1, and every judgment adds one try for the type. A correct
		 * answer shows pound or pounds beside the box and closes the round; it counts a success
		 * and writes the file only when no help was taken. With help, the extra try stays in
		 * memory until the next write. A wrong answer turns the box red and writes the file. The
		 * child may then answer again, and each answer adds another try.
		 */
		class ending implements Runnable 
		{
			public void run()
			{	
				try{
					tries[theproblem]++;
					if (theAnswer==theRezult )
					{ String s="pounds";
					// The singular is used only for exactly 1.
					if (theRezult==1){s="pound";}
					wordeuroLabel.setText(s);
					findtheposition(720,294,150,40);
					wordeuroLabel.setBounds (xpos,ypos, xwidth,yheight);
					answerbaseLabel.setIcon(numberGIcon);
					
					if (hastakenhelp==false)
						{Sound.play("Files/Sounds/bravo.wav");successes[theproblem]++;}
					else {Sound.play("Files/Sounds/correct.wav");}
					Thread.sleep(1500);
							againb.setEnabled(true);
							instructions4b.setEnabled(true);
									clearScreenOfplay();homeb.setEnabled(true); 
									playb.setEnabled(true); helpb.setEnabled(false);writeb.setEnabled(false);
									instructions1b.setEnabled(false);  instructions2b.setEnabled(false); instructions3b.setEnabled(false);
									gob.setEnabled(false); fromhistory=false; wait=false;
					if (hastakenhelp==false){Dealwritehistoryfile();}
				
					}

					if (theAnswer!=theRezult )
					{
						answerbaseLabel.setIcon(numberRIcon);
						Dealwritehistoryfile();	Sound.play("Files/Sounds/tryagain.wav");Thread.sleep(2000);
							}
					
				 }	catch(Exception e){}	}
		}
		
	/**
	 * Judges a choice between the two text buttons in the same way. A wrong choice sets
	 * hastakenhelp, so a later correct choice in the same round counts no success.
	 */
	class ending2 implements Runnable 
	{
		public void run()
		{	
			try{
				tries[theproblem]++;
				
				if (iscorrect)
				{
							
						if (hastakenhelp==false)
							{Sound.play("Files/Sounds/bravo.wav");successes[theproblem]++;}
						else {Sound.play("Files/Sounds/correct.wav");}
						Thread.sleep(1500);
						againb.setEnabled(true);
						clearScreenOfplay();	homeb.setEnabled(true); playb.setEnabled(true); helpb.setEnabled(false);writeb.setEnabled(false);
						instructions1b.setEnabled(false);  instructions2b.setEnabled(false); 
						fromhistory=false;
						wait=false;
						if (hastakenhelp==false)
					{Dealwritehistoryfile();}
					}

					if (iscorrect==false)
					{
						hastakenhelp=true;	Dealwritehistoryfile();
						Sound.play("Files/Sounds/tryagain.wav");
						Thread.sleep(1500);
					}
			 }	catch(Exception e){}	}
	}
		/**
		 * Runs one teacher-help step on a worker thread. Step 0 places the arrow, its hint text,
		 * the board image and green boxes. Every step then calls the help method for theproblem,
		 * which redraws the help texts and places the boxes and signs revealed so far. Each help
		 * method disables gob after its last step.
		 */
		class teacherhelp implements Runnable {
			int []num=new int[4];
			String st1,st2,st3;

			public void run() {String s;int x,y,a,b;
				st1="";st2="";st3="";
				if (thestep==0)
				{gob.setEnabled(true);instructions3b.setEnabled(true);instructions2b.setEnabled(false);
				  x=310;y=550;
				 	findtheposition(x,y,45,40);
					 gob.setBounds (xpos,ypos, xwidth,yheight);
					 findtheposition(x+55,y+5,500,30); 
					 gotextLabel.setBounds (xpos,ypos, xwidth,yheight);
					  s="click on the arrow if it is enabled";
					  gotextLabel.setText(s);
					  x=280;y=380;a=850;b=220;findtheposition(x,y,a,b); pinakasLabel.setBounds (xpos,ypos, xwidth,yheight);
					for (int i=1;i<6;i++)
				 {
					numberLabel[i].setIcon(numberGIcon);
				 }			
					answerbaseLabel.setIcon(numberGIcon); 
				}
				//-----------------------------------------------------------------------------------------	  
				 if (theproblem==1){help1();}
				 if (theproblem==2){help2();}  
				 if (theproblem==3){help3();}
				 if (theproblem==4){help4();}
				 if (theproblem==5){help5();} 
				 if (theproblem==6){help6();}  
				 // Cleared after the step is drawn, so the next arrow click is accepted.
				 wait=false;}		 
		/**
		 * Problem 1 help runs in six steps on one row. The sentence grows with each toy: steps 2,
		 * 4 and 6 place the three prices in boxes 1 to 3, and steps 3 and 5 place the plus signs
		 * between them.
		 */
		public void help1 (){
			try{String s,s1="",s2="",s3=""; int x,y,a,b;
			if (thesex==1){s ="He ";} else {s ="She ";}
			// texthelpLabel1 is set only at step 1 and keeps that text through the later steps.
			if (thestep==1){s1=s+"will give money ";s2="";
			x=310;y=380;a=780;b=40;findtheposition(x,y,a,b);
			texthelpLabel1.setText(s1);
			texthelpLabel1.setBounds (xpos,ypos, xwidth,yheight);}
			
			s1="";s2="";	
			x=563;
			if (thestep==2){s2=" and for the "+theword[toynum1];s=Integer.toString(thenum[1]);
				findtheposition(x,470,50,35);
				numberLabel[1].setBounds (xpos,ypos, xwidth,yheight);
				textnumberLabel[1].setBounds (xpos,ypos, xwidth,yheight);
				textnumberLabel[1].setText(s);}
			if (thestep==3){s2=" and for the "+theword[toynum1]+"and ";
			operationLabel[1].setIcon(helpplusIcon);
			findtheposition(623,472,40,32);
			operationLabel[1].setBounds (xpos,ypos, xwidth,yheight);}
			if (thestep==4){s2=" and for the "+theword[toynum1]+"and for the "+theword[toynum2];
			s=Integer.toString(thenum[2]);findtheposition(x+110,470,50,35);
			numberLabel[2].setBounds (xpos,ypos, xwidth,yheight);
			textnumberLabel[2].setBounds (xpos,ypos, xwidth,yheight);
			textnumberLabel[2].setText(s);}
			if (thestep==5){s2=" and for the "+theword[toynum1]+"and for the "+theword[toynum2]+"and ";
			operationLabel[2].setIcon(helpplusIcon);
			findtheposition(733,472,40,32); operationLabel[2].setBounds (xpos,ypos, xwidth,yheight);}
			if (thestep>5){   x=310;y=410;a=780;b=40;findtheposition(x,y,a,b);
			s2=" and for the "+theword[toynum1]+"and for the "+theword[toynum2]+"and for the "+theword[toynum3];
			s=Integer.toString(thenum[3]);findtheposition(563+220,470,50,35);
			numberLabel[3].setBounds (xpos,ypos, xwidth,yheight);textnumberLabel[3].setBounds (xpos,ypos, xwidth,yheight);
			textnumberLabel[3].setText(s);gob.setEnabled(false);  } 
		 	x=310;y=410;a=780;b=40;findtheposition(x,y,a,b);
			texthelpLabel2.setText(s2);
			texthelpLabel2.setBounds (xpos,ypos, xwidth,yheight);
			

				}catch(Exception e){}	}
		/**
		 * Problem 2 help: steps 1 to 6 build the top row, first price plus second price equals
		 * their sum. Steps 7 to 9 build the bottom row, money minus that sum, after which the
		 * arrow is disabled. With money 15 and prices 4 and 6, the boxes read 4, 6, 10 and then
		 * 15, 10.
		 */
		public void help2 (){
			try{String s,s1="",s2="",s3="",poss;	int x,y,a,b;
			if (thesex==1){s ="He ";poss="his  ";s3="he";} else {s ="She ";poss="her ";s3="she";}
			s1="";
			 
			 if (thestep==1){s1=s+"will give money ";	  	 }
			 	x=563;
			if (thestep==2){s1=s+"will give money for the "+theword[toynum1];
			s=Integer.toString(thenum[2]);findtheposition(x,425,50,35);
			numberLabel[1].setBounds (xpos,ypos, xwidth,yheight);
			textnumberLabel[1].setBounds (xpos,ypos, xwidth,yheight);
			textnumberLabel[1].setText(s);}
			if (thestep==3){s1=s+"will give money for the "+theword[toynum1]+"and ";
			operationLabel[1].setIcon(helpplusIcon);
			findtheposition(623,427,40,32);
			operationLabel[1].setBounds (xpos,ypos, xwidth,yheight);}
			if (thestep==4){s1=s+"will give money for the "+theword[toynum1]+"and for  "+theword[toynum2];
			s=Integer.toString(thenum[3]);
			findtheposition(x+110,425,50,35); 
			numberLabel[2].setBounds (xpos,ypos, xwidth,yheight);textnumberLabel[2].setBounds (xpos,ypos, xwidth,yheight);
			textnumberLabel[2].setText(s);
			}
			if (thestep==5){s1=s+"will give money for the "+theword[toynum1]+"and for  "+theword[toynum2];
			findtheposition(733,427,40,32);
			helpequalLabel.setBounds (xpos,ypos, xwidth,yheight);}
			if (thestep>5){s1=s+"will give money for the "+theword[toynum1]+"and for  "+theword[toynum2];
			s=Integer.toString(thenum[2]+thenum[3]);findtheposition(x+220,425,50,35);
			numberLabel[3].setBounds (xpos,ypos, xwidth,yheight);textnumberLabel[3].setBounds (xpos,ypos, xwidth,yheight);
			textnumberLabel[3].setText(s);}
			
			
			x=310;y=380;a=780;b=40;findtheposition(x,y,a,b);
			texthelpLabel1.setBounds (xpos,ypos, xwidth,yheight);
			texthelpLabel1.setText(s1);
	//-------------------------------------
			s2="";
			 	x=563;
					// At step 6 this lower text is empty; the lower row starts at step 7.
					if (thestep==7){s2="From "+poss+" money ";s=Integer.toString(thenum[1]);
					findtheposition(x,505,50,35);
						numberLabel[4].setBounds (xpos,ypos, xwidth,yheight);
						textnumberLabel[4].setBounds (xpos,ypos, xwidth,yheight);
						textnumberLabel[4].setText(s);}
			 	if (thestep==8){s2="From "+poss+" money "+s3+" must give ";
				operationLabel[2].setIcon(helpminusIcon);findtheposition(623,507,40,32);
				operationLabel[2].setBounds (xpos,ypos, xwidth,yheight);}
				if (thestep>8){s2="From "+poss+" money "+s3+" must give the money which is above ";
				s=Integer.toString(thenum[2]+thenum[3]);findtheposition(x+110,505,50,35);
				numberLabel[5].setBounds (xpos,ypos, xwidth,yheight);textnumberLabel[5].setBounds (xpos,ypos, xwidth,yheight);
				textnumberLabel[5].setText(s);
				gob.setEnabled(false);}
				
			y=460;x=310;a=780;b=40;findtheposition(x,y,a,b);
		   
			texthelpLabel2.setText(s2);
			texthelpLabel2.setBounds (xpos,ypos, xwidth,yheight);
			
				}catch(Exception e){}	}
		/**
		 * Problem 3 help follows the problem 2 steps, but the lower text names the 20 pound note
		 * instead of the person's money.
		 */
		public void help3 (){
			try{String s,s1="",s2="",s3="";	int x,y,a,b;	
			if (thesex==1){s ="He ";} else {s ="She ";} 
			 if (thestep==1){s1=s+"will give money ";}
			 	x=563;
			 if (thestep==2){s1=s+"will give money for the "+theword[toynum1];
			s=Integer.toString(thenum[2]);findtheposition(x,425,50,35);
			numberLabel[1].setBounds (xpos,ypos, xwidth,yheight);
			textnumberLabel[1].setBounds (xpos,ypos, xwidth,yheight);
			textnumberLabel[1].setText(s);}
			if (thestep==3){s1=s+"will give money for the "+theword[toynum1]+"and ";
			operationLabel[1].setIcon(helpplusIcon);
			findtheposition(623,427,40,32);
			operationLabel[1].setBounds (xpos,ypos, xwidth,yheight);}
			if (thestep==4){s1=s+"will give money for the "+theword[toynum1]+"and for  the "+theword[toynum2];
			s=Integer.toString(thenum[3]);
			findtheposition(x+110,425,50,35); 
			numberLabel[2].setBounds (xpos,ypos, xwidth,yheight);textnumberLabel[2].setBounds (xpos,ypos, xwidth,yheight);
			textnumberLabel[2].setText(s);}
			if (thestep==5){s1=s+"will give money for the "+theword[toynum1]+"and for  the "+theword[toynum2];
			findtheposition(733,427,40,32);
			helpequalLabel.setBounds (xpos,ypos, xwidth,yheight);}
			if (thestep>5){s1=s+"will give money for the "+theword[toynum1]+"and for  the "+theword[toynum2];
			s=Integer.toString(thenum[2]+thenum[3]);findtheposition(x+220,425,50,35);
			numberLabel[3].setBounds (xpos,ypos, xwidth,yheight);textnumberLabel[3].setBounds (xpos,ypos, xwidth,yheight);
			textnumberLabel[3].setText(s);}
			
			x=310;y=380;a=780;b=40;findtheposition(x,y,a,b);
			texthelpLabel1.setBounds (xpos,ypos, xwidth,yheight);
			texthelpLabel1.setText(s1);
			//-------------------------------------
			 s2="";
			 	x=563;
					if (thestep==7){s2="From the 20"+theword[25];s=Integer.toString(thenum[1]);
					findtheposition(x,505,50,35);
						numberLabel[4].setBounds (xpos,ypos, xwidth,yheight);
						textnumberLabel[4].setBounds (xpos,ypos, xwidth,yheight);
						textnumberLabel[4].setText(s);}
				if (thestep==8){s2="From the 20"+theword[25]+" must be kepted  ";
				operationLabel[2].setIcon(helpminusIcon);findtheposition(623,507,40,32);
				operationLabel[2].setBounds (xpos,ypos, xwidth,yheight);}
				if (thestep>8){s2="From the 20"+theword[25]+" must be kepted the money which is above ";
				s=Integer.toString(thenum[2]+thenum[3]);findtheposition(x+110,505,50,35);
				numberLabel[5].setBounds (xpos,ypos, xwidth,yheight);textnumberLabel[5].setBounds (xpos,ypos, xwidth,yheight);
				textnumberLabel[5].setText(s);
				gob.setEnabled(false);}
			
			y=460;x=310;a=780;b=40;findtheposition(x,y,a,b);
			texthelpLabel2.setText(s2);
			texthelpLabel2.setBounds (xpos,ypos, xwidth,yheight);
			
				}catch(Exception e){}	}
		/**
		 * Problem 4 help has the same top row; in boxes 4 and 5 the bottom row is the sum of the
		 * prices minus the money the person has.
		 */
		public void help4 (){
			try{String s,s1="",s2="",s3="",poss;			
			int x,y,a,b;
			if (thesex==1){s ="He ";poss="his  ";s3="he"; } else {s ="She ";poss="her "; s3="she";}
			s1="";
			 if (thestep==1){s1=s+"will give money ";}
			 	x=563;
				 if (thestep==2){s1=s+"will give money for the "+theword[toynum1];
			s=Integer.toString(thenum[2]);findtheposition(x,425,50,35);
			numberLabel[1].setBounds (xpos,ypos, xwidth,yheight);
			textnumberLabel[1].setBounds (xpos,ypos, xwidth,yheight);
			textnumberLabel[1].setText(s);}
			if (thestep==3){s1=s+"will give money for the "+theword[toynum1]+"and ";
			operationLabel[1].setIcon(helpplusIcon);
			findtheposition(623,427,40,32);
			operationLabel[1].setBounds (xpos,ypos, xwidth,yheight);}
			if (thestep==4){s1=s+"will give money for the "+theword[toynum1]+"and for  the "+theword[toynum2];
			s=Integer.toString(thenum[3]);
			findtheposition(x+110,425,50,35); 
			numberLabel[2].setBounds (xpos,ypos, xwidth,yheight);textnumberLabel[2].setBounds (xpos,ypos, xwidth,yheight);
			textnumberLabel[2].setText(s);}
			if (thestep==5){s1=s+"will give money for the "+theword[toynum1]+"and for  the "+theword[toynum2];
			findtheposition(733,427,40,32);
			helpequalLabel.setBounds (xpos,ypos, xwidth,yheight);}
			if (thestep>5){s1=s+"will give money for the "+theword[toynum1]+"and for  the "+theword[toynum2];
			s=Integer.toString(thenum[2]+thenum[3]);findtheposition(x+220,425,50,35);
			numberLabel[3].setBounds (xpos,ypos, xwidth,yheight);textnumberLabel[3].setBounds (xpos,ypos, xwidth,yheight);
			textnumberLabel[3].setText(s);}
			
			x=310;y=380;a=780;b=40;findtheposition(x,y,a,b);
			texthelpLabel1.setBounds (xpos,ypos, xwidth,yheight);
			texthelpLabel1.setText(s1);
			//-------------------------------------
			 s2="";
				x=563;
				 if (thestep==7){s2="The money "+s3+" will give ";s=Integer.toString(thenum[2]+thenum[3]);
					findtheposition(x,505,50,35);
						numberLabel[4].setBounds (xpos,ypos, xwidth,yheight);
						textnumberLabel[4].setBounds (xpos,ypos, xwidth,yheight);
						textnumberLabel[4].setText(s);}
			 	if (thestep==8){s2="The money "+s3+" will give are more than ";
			 	operationLabel[2].setIcon(helpminusIcon);
			 	findtheposition(623,507,40,32);
			 	operationLabel[2].setBounds (xpos,ypos, xwidth,yheight);}
			 	if (thestep>8){s2="The money "+s3+" will give are more than "+poss+" money";s=Integer.toString(thenum[1]);
						findtheposition(x+110,505,50,35);
						numberLabel[5].setBounds (xpos,ypos, xwidth,yheight);textnumberLabel[5].setBounds (xpos,ypos, xwidth,yheight);
						textnumberLabel[5].setText(s);gob.setEnabled(false);  }
			
			y=460;x=310;a=780;b=40;findtheposition(x,y,a,b); 
			texthelpLabel2.setText(s2);
			texthelpLabel2.setBounds (xpos,ypos, xwidth,yheight);
			
				}catch(Exception e){}	}
		/**
		 * Problem 5 help: steps 1 to 5 build the second price as the first price plus the
		 * difference, placing the difference in box 2 before the first price in box 1. Steps 6 to
		 * 8 add both prices in the bottom row. With thenum 5 and 4, the boxes read 5, 4, 9 and
		 * then 5, 9, matching theRezult 14.
		 */
		public void help5 (){
			try{String s,s1="",s2="",s3="",s4,s5;
			int x,y,a,b;
			
			if (thesex==1){s ="He ";} else {s ="She ";}		
			s1="";
			if (thestep==1){s1="The "+theword[toynum2]+"costs ";}
			x=563;
			if (thestep==2){operationLabel[1].setIcon(helpplusIcon);findtheposition(623,427,40,32);
			operationLabel[1].setBounds (xpos,ypos, xwidth,yheight);
			s5=Integer.toString(thenum[2]);
			s1="The "+theword[toynum2]+"costs "+s5+theword[25]+" more";
			s=Integer.toString(thenum[2]);findtheposition(670,425,50,35);
			numberLabel[2].setBounds (xpos,ypos, xwidth,yheight);
			textnumberLabel[2].setBounds (xpos,ypos, xwidth,yheight);
			textnumberLabel[2].setText(s);
			}
			if (thestep==3){s5=Integer.toString(thenum[2]);
			s1="The "+theword[toynum2]+"costs "+s5+theword[25]+" more than the "+theword[toynum1];
			s=Integer.toString(thenum[1]);findtheposition(x,425,50,35);
			numberLabel[1].setBounds (xpos,ypos, xwidth,yheight);
			textnumberLabel[1].setBounds (xpos,ypos, xwidth,yheight);
			textnumberLabel[1].setText(s);
			}
			if (thestep==4){s5=Integer.toString(thenum[2]);
			s1="The "+theword[toynum2]+"costs "+s5+theword[25]+" more than the "+theword[toynum1];
			findtheposition(733,427,40,32);
			helpequalLabel.setBounds (xpos,ypos, xwidth,yheight);}
			// From step 5 on, the top row's result box shows the second price.
			if (thestep>4){s5=Integer.toString(thenum[2]);
			s1="The "+theword[toynum2]+"costs "+s5+theword[25]+" more than the "+theword[toynum1];
			s4=Integer.toString(thenum[1]+thenum[2]);findtheposition(785,425,50,35);
			numberLabel[3].setBounds (xpos,ypos, xwidth,yheight);textnumberLabel[3].setBounds (xpos,ypos, xwidth,yheight);
			textnumberLabel[3].setText(s4);}
			    s2="";
			    x=563;
			 	if (thestep==6){s2=s+"will give money for the "+theword[toynum1];
				s=Integer.toString(thenum[1]);findtheposition(x,505,50,35);
				numberLabel[4].setBounds (xpos,ypos, xwidth,yheight);textnumberLabel[4].setBounds (xpos,ypos, xwidth,yheight);
				textnumberLabel[4].setText(s);}
				if (thestep==7){s2=s+"will give money for the "+theword[toynum1]+"and ";
				operationLabel[2].setIcon(helpplusIcon);
				findtheposition(623,507,40,32);operationLabel[2].setBounds (xpos,ypos, xwidth,yheight);}
				if (thestep>7){s2=s+"will give money for the "+theword[toynum1]+"and for the "+theword[toynum2];
				s=Integer.toString(thenum[1]+thenum[2]);findtheposition(670,505,50,35);
				numberLabel[5].setBounds (xpos,ypos, xwidth,yheight);textnumberLabel[5].setBounds (xpos,ypos, xwidth,yheight);
				textnumberLabel[5].setText(s);gob.setEnabled(false);  }
			
				x=310;y=380;a=780;b=40;findtheposition(x,y,a,b); 
				texthelpLabel1.setBounds (xpos,ypos, xwidth,yheight);
				texthelpLabel1.setText(s1);
				texthelpLabel2.setText(s2);
				y=460;x=310;a=780;b=40;findtheposition(x,y,a,b); 
				texthelpLabel2.setBounds (xpos,ypos, xwidth,yheight);
				
				}catch(Exception e){}	}
		
		/**
		 * Problem 6 help mirrors problem 5 with a minus in the top row: the first price minus the
		 * difference gives the second price, and the bottom row then adds the two. With thenum 10
		 * and 6, the boxes read 10, 6, 4 and then 10, 4.
		 */
		public void help6 (){
			try{String s,s1="",s2="",s3="",s4,s5;
			int x,y,a,b;
			if (thesex==1){s ="He ";} else {s ="She ";}
			s1="";
			
			 if (thestep==1){s1="The "+theword[toynum2]+"costs ";} 
			 x=563;
			 if (thestep==2){operationLabel[1].setIcon(helpminusIcon);findtheposition(623,427,40,32);
			 operationLabel[1].setBounds (xpos,ypos, xwidth,yheight);
			 s5=Integer.toString(thenum[2]);
				s1="The "+theword[toynum2]+"costs "+s5+theword[25]+" less";
				s=Integer.toString(thenum[2]);findtheposition(670,425,50,35);
				numberLabel[2].setBounds (xpos,ypos, xwidth,yheight);
				textnumberLabel[2].setBounds (xpos,ypos, xwidth,yheight);
				textnumberLabel[2].setText(s);
			 }
			if (thestep==3){s5=Integer.toString(thenum[2]);
			s1="The "+theword[toynum2]+"costs "+s5+theword[25]+" less  than the "+theword[toynum1];
			s=Integer.toString(thenum[1]);findtheposition(x,425,50,35);
			numberLabel[1].setBounds (xpos,ypos, xwidth,yheight);
			textnumberLabel[1].setBounds (xpos,ypos, xwidth,yheight);
			textnumberLabel[1].setText(s);}
			if (thestep==4){s5=Integer.toString(thenum[2]);
			s1="The "+theword[toynum2]+"costs "+s5+theword[25]+" less  than the "+theword[toynum1];
			findtheposition(733,427,40,32);
			helpequalLabel.setBounds (xpos,ypos, xwidth,yheight);}
			if (thestep>4){s5=Integer.toString(thenum[2]);
			s1="The "+theword[toynum2]+"costs "+s5+theword[25]+" less  than the "+theword[toynum1];
			s4=Integer.toString(thenum[1]-thenum[2]);findtheposition(785,425,50,35);
			numberLabel[3].setBounds (xpos,ypos, xwidth,yheight);textnumberLabel[3].setBounds (xpos,ypos, xwidth,yheight);
			textnumberLabel[3].setText(s4);}  	
							 	s2="";x=563;
			if (thestep==6){s2=s+"will give money for the "+theword[toynum1];
			s=Integer.toString(thenum[1]);findtheposition(x,505,50,35);
			numberLabel[4].setBounds (xpos,ypos, xwidth,yheight);textnumberLabel[4].setBounds (xpos,ypos, xwidth,yheight);
			textnumberLabel[4].setText(s);}
			if (thestep==7){s2=s+"will give money for the "+theword[toynum1]+"and ";
			operationLabel[2].setIcon(helpplusIcon);
			findtheposition(623,507,40,32);
			operationLabel[2].setBounds (xpos,ypos, xwidth,yheight);}
			if (thestep>7){s2=s+"will give money for the "+theword[toynum1]+"and for the "+theword[toynum2];
			s=Integer.toString(thenum[1]-thenum[2]);findtheposition(670,505,50,35);
			numberLabel[5].setBounds (xpos,ypos, xwidth,yheight);textnumberLabel[5].setBounds (xpos,ypos, xwidth,yheight);
			textnumberLabel[5].setText(s);
			gob.setEnabled(false);  }
							x=310;y=380;a=780;b=40;findtheposition(x,y,a,b); 
							texthelpLabel1.setBounds (xpos,ypos, xwidth,yheight);
							texthelpLabel1.setText(s1);  
							texthelpLabel2.setText(s2); 
							y=460; 
							findtheposition(x,y,a,b); 
							texthelpLabel2.setBounds (xpos,ypos, xwidth,yheight);
				}catch(Exception e){}	}

		}
		/**
		 * Lays out an empty working grid for the child to fill. It resets all slot texts and
		 * flags, shows the sign palette on the left with plus above minus, and waits one second.
		 * It then places the boxes and circles for the current type, clears wait and starts the
		 * sketch instruction.
		 */
		class sketchproblem implements Runnable {
			public void run() {int x,y;
				 	clearhelp();instructions2b.setEnabled(true); 
				 	// No slot is selected, so number buttons are ignored until a box is clicked.
				 	postowrite=0;
				 	findtheposition(300,375,800,180);
				 	pinakasLabel.setBounds (xpos,ypos, xwidth,yheight);
				 	for (int i=0;i<10;i++)
					{
										stofposition[i]=""; iswrong[i]=false;
					}
				 	for(int i=1;i<6;i++)
					{  
						 textnumberLabel[i].setText ("");
						 numberLabel[i].setIcon(numberWIcon);
					}
				circleLabel[1].setIcon(circleWIcon);
					circleLabel[2].setIcon(circleWIcon);
					operationLabel[1].setIcon(helpplusIcon);
					operationLabel[2].setIcon(helpminusIcon);
					for(int i=1;i<3;i++)
					{x=235; y=420+(i-1)*45;
					 findtheposition(x,y,40,32);
					 operationLabel[i].setBounds (xpos,ypos, xwidth,yheight);
					}
				 
					 // The one-second pause comes before the boxes appear.
					 try {Thread.sleep(1000);
					} catch (Exception e) {}
					 // Problem 1 uses a single row of three boxes; every other type uses the
					 // two-row grid.
					 if (theproblem==1){sketchproblem1();}
					 if (theproblem>1){sketchproblem2();}
					 tosketch=true;
					 
				 	wait=false;
				 	sketchinstructionsinit nn=new sketchinstructionsinit(); Thread getnot =new Thread(nn); getnot.start(); }
				
			 
			/**
			 * Boxes 1 to 3 sit at design x 563, 673 and 783 on one row, with circles 1 and 2
			 * between them for the two plus signs.
			 */
			public void sketchproblem1 (){
					try{
					  int x;
					  x=563;
					  	for(int i=1;i<4;i++)
					   {findtheposition(x+(i-1)*110,440,50,35);
					  		numberLabel[i].setBounds (xpos,ypos, xwidth,yheight);
							textnumberLabel[i].setBounds (xpos,ypos, xwidth,yheight); 
						}
					 
						findtheposition(623,442,40,32);
						 circleLabel[1].setBounds (xpos,ypos, xwidth,yheight);
						
						 findtheposition(733,442,40,32);
						 circleLabel[2].setBounds (xpos,ypos, xwidth,yheight);
					 
						}catch(Exception e){}	}
			/**
			 * Top row: boxes 1 to 3, with circle 1 between the first two and an equals sign before
			 * box 3. Bottom row: boxes 4 and 5, with circle 2 between them.
			 */
			public void sketchproblem2 (){
				try{
				  int x;
				  x=563;
				 for (int i=1;i<4;i++)
					 { findtheposition(x+(i-1)*110,410,50,35);
				  		 numberLabel[i].setBounds (xpos,ypos, xwidth,yheight);
						 textnumberLabel[i].setBounds (xpos,ypos, xwidth,yheight); 
					 }
				operationLabel[1].setIcon(helpplusIcon);
				 findtheposition(623,412,40,32); circleLabel[1].setBounds (xpos,ypos, xwidth,yheight);
				 findtheposition(733,412,40,32);  helpequalLabel.setBounds (xpos,ypos, xwidth,yheight);
				 for (int i=1;i<3;i++)
				 {findtheposition(x+(i-1)*110,490,50,35);
				  numberLabel[i+3].setBounds (xpos,ypos, xwidth,yheight);
					 textnumberLabel[i+3].setBounds (xpos,ypos, xwidth,yheight); 
					 }
				 findtheposition(623,492,40,32); circleLabel[2].setBounds (xpos,ypos, xwidth,yheight);
			 }catch(Exception e){}	}
					}
}
