/**
 * The program's start. The frame reads its own -D values (lvl, case, page, choice,
 * fromwhereLoader, usr).
 */
class Gproblems3 {
	public static void main(String[] args)
	{	new NewFrame();
	}
}
