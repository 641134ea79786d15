import java.io.File;

/**
 * Returns from an exercise to the loader that started it, the suite's menu program EnLoader.
 */
class AppLauncher {
	/**
	 * Starts EnLoader in a new Java process on this program's class path, with the six values
	 * under the -D names the exercise was started with, and then ends this program.
	 */
	public static void returnToEnLoaderAndExit(Class<?> app, int level, int case1, int page, int choice, int fromwhereLoader, int userId) throws Exception
	{	String java=System.getProperty("java.home")+File.separator+"bin"+File.separator+"java";
		new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
			"-Dlvl="+level, "-Dcase="+case1, "-Dpage="+page, "-Dchoice="+choice,
			"-DfromwhereLoader="+fromwhereLoader, "-Dusr="+userId, "EnLoader").inheritIO().start();
		System.exit(0);
	}
}
