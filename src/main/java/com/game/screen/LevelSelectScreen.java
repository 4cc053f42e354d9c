/*
 * Loads saved progress, builds the level grid, slides the panel down to rest and, once a level or
 * the back action is chosen, slides it up and hands control to the game. loadProgress must run
 * before the grid is built, because the lock test and the star icons read levelCount and
 * levelStars. render records the choice in transitioning and stage and acts on it only when panelY
 * reaches 600. draw repositions every button from panelY each frame, so the constructor's
 * positions only hold until the first draw. LevelScreen.worldIndex is read here and
 * LevelScreen.levelIndex is written here.
 */
package com.game.screen;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.game.app.assets.Assets;
import com.game.app.assets.Settings;
import com.game.app.core.Game;
import com.game.app.core.ImageButton;
import com.game.app.core.Input;
import com.game.app.scenes.BaseScreen;
import com.game.app.scenes.LevelScreen;

/**
 * Twelve-level grid for the world chosen in LevelScreen.worldIndex, shown as 3 rows of 4 on a
 * panel that slides in from above and slides out again after a choice.
 */
public class LevelSelectScreen extends BaseScreen {
    /**
     * Count of unlocked levels in this world. A button whose 1-based number 4*row+col+1 is greater
     * than this is locked. For world two it can be zero or negative, which locks all twelve.
     */
    int levelCount;
    private TextureRegion backgroundTexture;
    private TextureRegion panelTexture;
    private ImageButton backButton;
    private ImageButton[][] levelButtons;
    private TextureRegion[][] levelIcons;
    /**
     * Set by a level pick or the back action; once true it stops the slide-in and drives the
     * slide-out.
     */
    boolean transitioning;
    /**
     * Vertical offset of the panel. It starts at 480 and steps down by 15 to rest at 120 (24
     * frames), then rises to 600 on exit (32 frames from rest). Every value stays a multiple of
     * 15, so the test against 600 is exact.
     */
    private float panelY = 480;
    /**
     * 1 after a level is picked and 2 after back; read only on the frame panelY reaches 600.
     */
    int stage = 0;
    /**
     * Star count per level, indexed 0 to 11; only the values 1, 2 and 3 give an icon.
     */
    int[] levelStars = new int[12];

    public LevelSelectScreen(Game game) {
        super(game);
        loadProgress();
        this.backgroundTexture = Assets.INSTANCE.guiSprites.layerBase;
        this.panelTexture = Assets.INSTANCE.guiSprites.levelSelect;
        this.levelButtons = new ImageButton[3][4];
        this.levelIcons = new TextureRegion[3][4];
        for (int i = 0; i < this.levelButtons.length; i++) {
            for (int k = 0; k < this.levelButtons[0].length; k++) {
                // levels beyond the unlocked count get the locked sprite and no star icon
                if (((this.levelButtons[0].length * i) + k) + 1 <= this.levelCount) {
                    // x steps by 140 from 190 (190, 330, 470, 610) and y steps down by 90 from
                    // 320, which matches draw's layout once panelY rests at 120.
                    this.levelButtons[i][k] = new ImageButton(Assets.INSTANCE.guiSprites.levelOff, Assets.INSTANCE.guiSprites.levelOn, k * 140 + 190, 320.0f - (i * 90.0f), 100.0f, 80.0f, this.uiCamera);
                    if (this.levelStars[(this.levelButtons[0].length * i) + k] == 1) {
                        this.levelIcons[i][k] = new TextureRegion(Assets.INSTANCE.guiSprites.oneStarLevel);
                    }
                    if (this.levelStars[(this.levelButtons[0].length * i) + k] == 2) {
                        this.levelIcons[i][k] = new TextureRegion(Assets.INSTANCE.guiSprites.twoStarLevel);
                    }
                    if (this.levelStars[(this.levelButtons[0].length * i) + k] == 3) {
                        this.levelIcons[i][k] = new TextureRegion(Assets.INSTANCE.guiSprites.threeStarLevel);
                    }
                } else {
                    this.levelButtons[i][k] = new ImageButton(Assets.INSTANCE.guiSprites.lockOffLevel, Assets.INSTANCE.guiSprites.lockOffLevel, k * 140 + 190, 320.0f - (i * 90.0f), 100.0f, 80.0f, this.uiCamera);
                }
                // Label is the 1-based level number, locked or not: row 1, column 2 gives 4*1+2+1
                // = 7.
                this.levelButtons[i][k].setLabel(((this.levelButtons[0].length * i) + k) + 1 + "");
            }
        }
        // Created off screen at (-100, -100); render moves it to x 725, y panelY + 300 every
        // frame.
        this.backButton = new ImageButton(Assets.INSTANCE.guiSprites.closeButtonOff, Assets.INSTANCE.guiSprites.closeButtonOn, -100.0f, -100.0f, 50.0f, 50.0f, this.uiCamera);
        this.uiCamera.setToOrtho(false, 800.0f, 480.0f);
    }

    /**
     * Reloads the saved settings each time the screen is built. A world other than 1 or 2
     * leaves every state at 0 and levelCount at 0, which locks every level.
     */
    public void loadProgress()
    {
        Settings settings = Settings.INSTANCE;
        settings.load();
        if(LevelScreen.worldIndex == 1) {
            levelStars[0] = settings.world1Level1Stars;
            levelStars[1] = settings.world1Level2Stars;
            levelStars[2] = settings.world1Level3Stars;
            levelStars[3] = settings.world1Level4Stars;
            levelStars[4] = settings.world1Level5Stars;
            levelStars[5] = settings.world1Level6Stars;
            levelStars[6] = settings.world1Level7Stars;
            levelStars[7] = settings.world1Level8Stars;
            levelStars[8] = settings.world1Level9Stars;
            levelStars[9] = settings.world1Level10Stars;
            levelStars[10] = settings.world1Level11Stars;
            levelStars[11] = settings.world1Level12Stars;
        }
        if(LevelScreen.worldIndex == 2)
        {
            levelStars[0] = settings.world2Level1Stars;
            levelStars[1] = settings.world2Level2Stars;
            levelStars[2] = settings.world2Level3Stars;
            levelStars[3] = settings.world2Level4Stars;
            levelStars[4] = settings.world2Level5Stars;
            levelStars[5] = settings.world2Level6Stars;
            levelStars[6] = settings.world2Level7Stars;
            levelStars[7] = settings.world2Level8Stars;
            levelStars[8] = settings.world2Level9Stars;
            levelStars[9] = settings.world2Level10Stars;
            levelStars[10] = settings.world2Level11Stars;
            levelStars[11] = settings.world2Level12Stars;
        }
        // World two's levels count as 13 to 24 in maxLevel, so subtracting 12 gives the count
        // within this grid: a maxLevel of 15 unlocks buttons 1 to 3.
        if (LevelScreen.worldIndex == 1) {
            levelCount = settings.maxLevel;
        }
        if (LevelScreen.worldIndex == 2) {
            levelCount = settings.maxLevel - 12;
        }
    }

    public void handleBack() {
        // Either the close button or the shared back flag starts the exit with stage 2. reset
        // clears the button's pressed state so the same press is not acted on again.
        if (this.backButton.isPressed() || Input.backPressed) {
            this.transitioning = true;
            this.stage = 2;
            this.backButton.reset();
        }
    }

    @Override
    public void render(float delta) {
        handleBack();
        if (!this.transitioning && this.panelY > 120.0f) {
            this.panelY -= 15.0f;
        }
        // The <= 600 test lets the step that lands exactly on 600 run the switch below once. The
        // next frame moves to 615 and the block stops.
        if (this.transitioning && this.panelY <= 600.0f) {
            this.panelY += 15.0f;
            if (this.panelY == 600.0f) {
                if (this.stage == 1) {
                    this.game.setScreen(388031654);
                    this.game.setDialog(7952679);
                } else if (this.stage == 2) {
                    // The back path depends on getScreenType: type 1 only changes the dialog, and
                    // type 2 also sets the screen. Any other type does nothing.
                    if (this.game.getScreenType() == 1) {
                        this.game.setDialog(7952679);
                    } else if (this.game.getScreenType() == 2) {
                        this.game.setDialog(7952679);
                        this.game.setScreen(83774392);
                    }
                }
            }
        }
        for (int i = 0; i < this.levelButtons.length; i++) {
            for (int k = 0; k < this.levelButtons[0].length; k++) {
                this.levelButtons[i][k].update(delta);
                // The levelCount test means a locked button can register a press but never starts
                // a transition.
                if (this.levelButtons[i][k].isPressed() && ((this.levelButtons[0].length * i) + k) + 1 <= this.levelCount) {
                    this.transitioning = true;
                    this.stage = 1;
                    if(LevelScreen.worldIndex == 1)
                    {
                        LevelScreen.levelIndex = ((this.levelButtons[0].length * i) + k) + 1;
                    }
                    if(LevelScreen.worldIndex == 2)
                    {
                        // World two offsets the number by 12, so the seventh button gives
                        // levelIndex 19. Any other worldIndex leaves levelIndex unchanged but
                        // still starts the exit.
                        LevelScreen.levelIndex = (((this.levelButtons[0].length * i) + k) + 1)+12;
                    }
                    this.levelButtons[i][k].reset();
                }
            }
        }
        this.backButton.update(delta);
        // The close button follows the panel, sitting at y 420 when the panel rests at 120.
        this.backButton.setPosition(725.0f, this.panelY + 300.0f);
    }

    @Override
    public void draw() {
        // Backgrounds are drawn first, then the buttons, then the star icons, so the icons sit on
        // top of the buttons.
        this.batch.setProjectionMatrix(this.uiCamera.combined);
        this.batch.begin();
        this.batch.draw(this.backgroundTexture, 50.0f, this.panelY - 50.0f, 700.0f, 380.0f);
        this.batch.draw(this.panelTexture, 225.0f, this.panelY + 250.0f, 350.0f, 100.0f);
        this.batch.end();
        this.backButton.draw(this.batch);
        for (int i = 0; i < this.levelButtons.length; i++) {
            for (int k = 0; k < this.levelButtons[0].length; k++) {
                // With panelY at rest (120), row 0 lands at y 320, row 1 at 230 and row 2 at 140.
                this.levelButtons[i][k].setPosition(k * 140 + 190, (this.panelY + 200.0f) - (i * 90.0f));
                this.levelButtons[i][k].setLabelScale(0.7f, 0.7f);
                this.levelButtons[i][k].setLabelOffset(-8.0f, 10.0f);
                // Unlocked labels are tinted green and locked ones are white.
                if (((this.levelButtons[0].length * i) + k) + 1 <= this.levelCount) {
                    this.levelButtons[i][k].setLabelColor(0.4862745f, 0.9882353f, 0.0f, 1.0f);
                } else {
                    this.levelButtons[i][k].setLabelColor(1.0f, 1.0f, 1.0f, 1.0f);
                }
                this.levelButtons[i][k].draw(this.batch);
            }
        }
        this.batch.begin();
        for (int i = 0; i < this.levelIcons.length; i++) {
            for (int k = 0; k < this.levelIcons[0].length; k++) {
                if (this.levelIcons[i][k] != null) {
                    // Each icon sits 50 left of and 40 below its button (x 140 vs 190, y
                    // panelY+160 vs panelY+200). A null entry means a locked level or one with no
                    // 1 to 3 star value.
                    this.batch.draw(this.levelIcons[i][k], k * 140 + 140, (this.panelY + 160.0f) - (i * 90.0f), 100.0f, 90.0f);
                }
            }
        }
        this.batch.end();
    }

    @Override
    public void dispose() {
        // Only drops the references; the regions come from Assets.INSTANCE and are not disposed
        // here.
        this.backgroundTexture = null;
        this.panelTexture = null;
    }
}
