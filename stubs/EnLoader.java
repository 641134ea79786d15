/**
 * Stand-in for the suite's menu program EnLoader, which is not in this repository. It only
 * prints the six values that an exercise handed back and ends.
 */
class EnLoader {
	public static void main(String[] args)
	{	System.out.println("EnLoader lvl=" + System.getProperty("lvl") + " case=" + System.getProperty("case")
			+ " page=" + System.getProperty("page") + " choice=" + System.getProperty("choice")
			+ " fromwhereLoader=" + System.getProperty("fromwhereLoader") + " usr=" + System.getProperty("usr"));
	}
}
