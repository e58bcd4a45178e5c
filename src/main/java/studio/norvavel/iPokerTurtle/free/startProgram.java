/*
 * Launch activity that hands control to StartAppProcess, passing homeProgram as the next screen
 * and the about string.
 */
package studio.norvavel.iPokerTurtle.free;

import android.app.Activity;
import android.os.Bundle;

import studio.norvavel.library.data.StartAppProcess;

public class startProgram extends Activity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		StartAppProcess.run(this,homeProgram.class,false,null,-1,getString(R.string.about),false);
		
	}
	
}
